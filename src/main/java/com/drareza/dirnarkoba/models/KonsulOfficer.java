package com.drareza.dirnarkoba.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The officer who answers a consultation or a report. It is embedded in those tables with the
 * officer_ prefix, so each field is an officer_ column there.
 */
public class KonsulOfficer implements Parcelable {
    @SerializedName("email")
    private String Email;
    /**
     * Stored as TEXT, so the id is kept as a string.
     */
    @SerializedName("id")
    private String Id;
    @SerializedName("name")
    private String Name;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    /**
     * Needed by Room and Gson, because declaring the Parcel constructor removes the implicit one.
     */
    public KonsulOfficer() { }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the parcel format and must match the Parcel constructor.
        dest.writeString(this.Email);
        dest.writeString(this.Id);
        dest.writeString(this.Name);
    }

    protected KonsulOfficer(Parcel in) {
        this.Email = in.readString();
        this.Id = in.readString();
        this.Name = in.readString();
    }

    public static final Parcelable.Creator<KonsulOfficer> CREATOR = new Parcelable.Creator<KonsulOfficer>() {
        @Override
        public KonsulOfficer createFromParcel(Parcel source) {
            return new KonsulOfficer(source);
        }

        @Override
        public KonsulOfficer[] newArray(int size) {
            return new KonsulOfficer[size];
        }
    };
}
