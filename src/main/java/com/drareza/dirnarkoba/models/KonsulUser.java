/*
 * Holds one person's contact and identity fields as strings, filled by Gson from JSON keys or by
 * Room from user_ columns. The same object can travel between Android components as a Parcel.
 * writeToParcel writes the seven fields in one fixed order, the protected Parcel constructor reads
 * them back in that order, and CREATOR calls that constructor.
 */
package com.drareza.dirnarkoba.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The user part of a consultation, a consultation message or a report. It is embedded in those
 * tables with the user_ prefix, so each field is a user_ column there.
 */
public class KonsulUser implements Parcelable {
    /**
     * Gson reads the lowercase key named in SerializedName, while Room names the column after the
     * Java field. Renaming a field changes its column but not its JSON key.
     */
    @SerializedName("firstName")
    private String FirstName;
    @SerializedName("identityNumber")
    private String IdentityNumber;
    @SerializedName("lastName")
    private String LastName;
    @SerializedName("phoneNumber")
    private String PhoneNumber;
    @SerializedName("profilePicture")
    private String ProfilePicture;
    @SerializedName("email")
    private String Email;
    @SerializedName("address")
    private String Address;

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getIdentityNumber() {
        return IdentityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        IdentityNumber = identityNumber;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getProfilePicture() {
        return ProfilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        ProfilePicture = profilePicture;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * Needed by Room and Gson, because declaring the Parcel constructor removes the implicit one.
     */
    public KonsulUser() { }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the parcel format and must match the Parcel constructor.
        dest.writeString(this.FirstName);
        dest.writeString(this.IdentityNumber);
        dest.writeString(this.LastName);
        dest.writeString(this.PhoneNumber);
        dest.writeString(this.ProfilePicture);
        dest.writeString(this.Email);
        dest.writeString(this.Address);
    }

    /**
     * Reads must follow writeToParcel's order exactly. All seven values are strings, so swapping
     * two lines would put values in the wrong fields without any error.
     */
    protected KonsulUser(Parcel in) {
        this.FirstName = in.readString();
        this.IdentityNumber = in.readString();
        this.LastName = in.readString();
        this.PhoneNumber = in.readString();
        this.ProfilePicture = in.readString();
        this.Email = in.readString();
        this.Address = in.readString();
    }

    /**
     * Android finds this through the public static CREATOR field when rebuilding a KonsulUser from
     * a Parcel; newArray only allocates an array, filled with nulls.
     */
    public static final Parcelable.Creator<KonsulUser> CREATOR = new Parcelable.Creator<KonsulUser>() {
        @Override
        public KonsulUser createFromParcel(Parcel source) {
            return new KonsulUser(source);
        }

        @Override
        public KonsulUser[] newArray(int size) {
            return new KonsulUser[size];
        }
    };
}
