/*
 * Holds one Konsultasi record, which is read from JSON through @SerializedName keys, stored by
 * Room in a table keyed by id, and passed between components as a Parcelable. The user and officer
 * parts are embedded objects, so they are flattened into prefixed columns of the same row rather
 * than kept in separate tables. LoginSession and Page travel in JSON and parcels but are kept out
 * of the table. writeToParcel and the Parcel constructor share one field order, including the two
 * nested parcelables.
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
public class Konsultasi implements Parcelable {
    @SerializedName("id")
    @PrimaryKey
    private int Id;
    @SerializedName("consultation_status_id")
    private String ConsultationStatusId;
    @SerializedName("createdAt")
    private Date CreatedAt;
    @SerializedName("subject")
    private String Subject;
    @SerializedName("updatedAt")
    private Date UpdatedAt;
    @SerializedName("content")
    private String Content;
    @SerializedName("user")
    @Embedded(prefix = "user_")
    private KonsulUser User;
    @SerializedName("officer")
    @Embedded(prefix = "officer_")
    private KonsulOfficer Officer;
    /**
     * Room ignores these two fields, so a Konsultasi read back from the database has LoginSession
     * null and Page 0.
     */
    @SerializedName("loginSession")
    @Ignore
    private String LoginSession;
    @SerializedName("page")
    @Ignore
    private int Page;
    @SerializedName("scope")
    private String Scope;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getConsultationStatusId() {
        return ConsultationStatusId;
    }

    public void setConsultationStatusId(String consultationStatusId) {
        ConsultationStatusId = consultationStatusId;
    }

    public Date getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(Date createdAt) {
        CreatedAt = createdAt;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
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

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getScope() {
        return Scope;
    }

    public void setScope(String scope) {
        Scope = scope;
    }



    /**
     * No-arg constructor used when Room or Gson creates an instance and then fills its fields.
     */
    public Konsultasi() { }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes define the parcel layout that the Parcel constructor reads back, so their
        // order must match that constructor line for line.
        dest.writeInt(this.Id);
        dest.writeString(this.ConsultationStatusId);
        // Null dates are encoded as -1 and decoded back to null, e.g. UpdatedAt null → -1 → null.
        dest.writeLong(this.CreatedAt != null ? this.CreatedAt.getTime() : -1);
        dest.writeString(this.Subject);
        dest.writeLong(this.UpdatedAt != null ? this.UpdatedAt.getTime() : -1);
        dest.writeString(this.Content);
        // writeParcelable takes a Parcelable, so KonsulUser and KonsulOfficer must implement it;
        // it writes the class name before the data, and a null User is written as a null marker
        // that reads back as null.
        dest.writeParcelable(this.User, flags);
        dest.writeParcelable(this.Officer, flags);
        dest.writeString(this.LoginSession);
        dest.writeInt(this.Page);
        dest.writeString(this.Scope);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a mismatch would scramble every
     * field that follows.
     */
    protected Konsultasi(Parcel in) {
        this.Id = in.readInt();
        this.ConsultationStatusId = in.readString();
        long tmpCreatedAt = in.readLong();
        this.CreatedAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        this.Subject = in.readString();
        long tmpUpdatedAt = in.readLong();
        this.UpdatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        this.Content = in.readString();
        // The nested type's own class loader is passed so that the parcel can find the KonsulUser
        // class named in the data.
        this.User = in.readParcelable(KonsulUser.class.getClassLoader());
        this.Officer = in.readParcelable(KonsulOfficer.class.getClassLoader());
        this.LoginSession = in.readString();
        this.Page = in.readInt();
        this.Scope = in.readString();
    }

    /**
     * Static CREATOR that Android looks up to turn parcels back into Konsultasi objects and
     * arrays.
     */
    public static final Parcelable.Creator<Konsultasi> CREATOR = new Parcelable.Creator<Konsultasi>() {
        @Override
        public Konsultasi createFromParcel(Parcel source) {
            return new Konsultasi(source);
        }

        @Override
        public Konsultasi[] newArray(int size) {
            return new Konsultasi[size];
        }
    };
}
