/*
 * Holds one Report record: a location, optional coordinates, a description, a response and a
 * Polres string. It is read from JSON via @SerializedName keys, saved by Room in a table keyed by
 * id, and sent between components as a Parcelable. User and officer details are embedded as
 * prefixed columns of the same row, while LoginSession and Page are kept out of the table but
 * still carried in JSON and parcels. writeToParcel and the Parcel constructor must keep the same
 * field order, including the boxed coordinates written with writeValue.
 */
package com.drareza.dirnarkoba.models;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

@Entity
public class Report implements Parcelable {
    @SerializedName("id")
    @PrimaryKey
    private int Id;
    /**
     * Held as an int, unlike the String status ids in the other models, so a missing JSON value
     * leaves it at 0 rather than null.
     */
    @SerializedName("reportStatusId")
    private int ReportStatusId;
    @SerializedName("location")
    private String Location;
    /**
     * A boxed Double can be null for a report without coordinates, which a primitive 0.0 could not
     * tell apart from a real position at 0 degrees.
     */
    @SerializedName("latitude")
    private Double Latitude;
    @SerializedName("longitude")
    private Double Longitude;
    @SerializedName("description")
    private String Description;
    @SerializedName("response")
    private String Response;
    @SerializedName("polres")
    private String Polres;
    @SerializedName("createdAt")
    private Date CreatedAt;
    @SerializedName("updatedAt")
    private Date UpdatedAt;
    /**
     * Embedded with user_ and officer_ prefixes so the two nested objects' columns sit side by
     * side in one row without name clashes.
     */
    @SerializedName("user")
    @Embedded(prefix = "user_")
    private KonsulUser User;
    @SerializedName("officer")
    @Embedded(prefix = "officer_")
    private KonsulOfficer Officer;
    @SerializedName("loginSession")
    @Ignore
    private String LoginSession;
    @SerializedName("page")
    @Ignore
    private int Page;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getReportStatusId() {
        return ReportStatusId;
    }

    public void setReportStatusId(int reportStatusId) {
        ReportStatusId = reportStatusId;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public Double getLatitude() {
        return Latitude;
    }

    public void setLatitude(Double latitude) {
        Latitude = latitude;
    }

    public Double getLongitude() {
        return Longitude;
    }

    public void setLongitude(Double longitude) {
        Longitude = longitude;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getResponse() {
        return Response;
    }

    public void setResponse(String response) {
        Response = response;
    }

    public String getPolres() {
        return Polres;
    }

    public void setPolres(String polres) {
        Polres = polres;
    }

    public Date getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(Date createdAt) {
        CreatedAt = createdAt;
    }

    public Date getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        UpdatedAt = updatedAt;
    }

    public KonsulUser getUser() {
        return User;
    }

    public void setUser(KonsulUser user) {
        User = user;
    }

    public KonsulOfficer getOfficer() {
        return Officer;
    }

    public void setOfficer(KonsulOfficer officer) {
        Officer = officer;
    }


    public String getLoginSession() {
        return LoginSession;
    }

    public void setLoginSession(String loginSession) {
        LoginSession = loginSession;
    }

    public int getPage() {
        return Page;
    }

    public void setPage(int page) {
        Page = page;
    }

    /**
     * Returns zero because none of the parcelled fields hold file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes are the parcel layout, and the Parcel constructor reads them in the same
        // order and with the same types, so both must change together.
        dest.writeInt(this.Id);
        dest.writeInt(this.ReportStatusId);
        dest.writeString(this.Location);
        // writeValue writes a type tag before the number, so a null coordinate survives the round
        // trip, e.g. Latitude null → null tag → null.
        dest.writeValue(this.Latitude);
        dest.writeValue(this.Longitude);
        dest.writeString(this.Description);
        dest.writeString(this.Response);
        dest.writeString(this.Polres);
        // Dates become epoch milliseconds, with -1 standing for null so the slot is always one
        // long.
        dest.writeLong(this.CreatedAt != null ? this.CreatedAt.getTime() : -1);
        dest.writeLong(this.UpdatedAt != null ? this.UpdatedAt.getTime() : -1);
        // Nested parcelables carry their class name, so the reader can rebuild them or return null
        // when a null was written.
        dest.writeParcelable(this.User, flags);
        dest.writeParcelable(this.Officer, flags);
        dest.writeString(this.LoginSession);
        dest.writeInt(this.Page);
    }

    public Report() {
    }

    /**
     * Rebuilds a Report by reading each value in the exact order writeToParcel produced it.
     */
    protected Report(Parcel in) {
        this.Id = in.readInt();
        this.ReportStatusId = in.readInt();
        this.Location = in.readString();
        // readValue returns Object, so the result is cast; the tag written earlier decides whether
        // a Double or null comes back.
        this.Latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.Longitude = (Double) in.readValue(Double.class.getClassLoader());
        this.Description = in.readString();
        this.Response = in.readString();
        this.Polres = in.readString();
        long tmpCreatedAt = in.readLong();
        this.CreatedAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpUpdatedAt = in.readLong();
        this.UpdatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        this.User = in.readParcelable(KonsulUser.class.getClassLoader());
        this.Officer = in.readParcelable(KonsulOfficer.class.getClassLoader());
        this.LoginSession = in.readString();
        this.Page = in.readInt();
    }

    /**
     * Static CREATOR that Android uses to create Report objects and arrays from parcels.
     */
    public static final Parcelable.Creator<Report> CREATOR = new Parcelable.Creator<Report>() {
        @Override
        public Report createFromParcel(Parcel source) {
            return new Report(source);
        }

        @Override
        public Report[] newArray(int size) {
            return new Report[size];
        }
    };

}
