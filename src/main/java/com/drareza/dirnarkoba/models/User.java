/*
 * Holds one account: Room stores 14 of its fields as the User table, keyed by idUser, and Gson
 * maps the same fields to and from camelCase JSON keys. Three password-change fields are marked
 * Ignore, so Room leaves them out but Gson and the Parcel still carry them. writeToParcel writes
 * all 17 fields in a fixed order, and the protected Parcel constructor, called through CREATOR,
 * reads them back in that same order. getFullName joins the two name fields for display.
 */
package com.drareza.dirnarkoba.models;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Room entity, Gson target and Parcelable at once. A field added to one of these forms usually
 * needs adding to the others.
 */
@Entity
public class User implements Parcelable {
    @SerializedName("id")
    @PrimaryKey
    private int idUser;
    @SerializedName("email")
    private String Email;
    @SerializedName("firstName")
    private String FirstName;
    @SerializedName("identityNumber")
    private String IdentityNumber;
    @SerializedName("lastName")
    private String LastName;
    @SerializedName("loginSession")
    private String LoginSession;
    @SerializedName("phoneNumber")
    private String PhoneNumber;
    @SerializedName("profilePicture")
    private String ProfilePicture;
    @SerializedName("status")
    private String Status;
    @SerializedName("username")
    private String Username;
    @SerializedName("password")
    private String Password;
    @SerializedName("rePassword")
    private String rePassword;
    @SerializedName("splashscreen")
    private String splashscreen;
    @SerializedName("address")
    private String Address;
    /**
     * Only sent when changing the password; never stored as Room columns.
     */
    @SerializedName("oldPassword")
    @Ignore
    private String oldPassword;
    /**
     * Sent together with newPassword2 and oldPassword. Being Ignore fields, they are dropped when
     * the User is saved to Room and are null when it is read back.
     */
    @SerializedName("newPassword")
    @Ignore
    private String newPassword;
    @SerializedName("newPassword2")
    @Ignore
    private String newPassword2;

    public int getIdUser() {
        return idUser;
    }

    public void setIdUser(int idUser) {
        this.idUser = idUser;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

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

    public String getLoginSession() {
        return LoginSession;
    }

    public void setLoginSession(String loginSession) {
        LoginSession = loginSession;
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

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getRePassword() {
        return rePassword;
    }

    public void setRePassword(String rePassword) {
        this.rePassword = rePassword;
    }

    public String getSplashscreen() {
        return splashscreen;
    }

    public void setSplashscreen(String splashscreen) {
        this.splashscreen = splashscreen;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * These three fields have setters but no getters. Gson reads fields directly, so setting them
     * is enough for them to appear in the JSON it writes.
     */
    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setNewPassword2(String newPassword2) {
        this.newPassword2 = newPassword2;
    }

    /**
     * First and last name with one space between, as the drawer header shows it.
     */
    public String getFullName() {
        // A null part shows as the text null; for example, FirstName Ana with a null LastName
        // gives "Ana null".
        return FirstName + " " + LastName;
    }

    /**
     * Needed by Room and Gson, because declaring the Parcel constructor removes the implicit one.
     */
    public User() { }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel holds only an int and strings, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the parcel format and must match the Parcel constructor field for
        // field.
        dest.writeInt(this.idUser);
        dest.writeString(this.Email);
        dest.writeString(this.FirstName);
        dest.writeString(this.IdentityNumber);
        dest.writeString(this.LastName);
        dest.writeString(this.LoginSession);
        dest.writeString(this.PhoneNumber);
        dest.writeString(this.ProfilePicture);
        dest.writeString(this.Status);
        dest.writeString(this.Username);
        dest.writeString(this.Password);
        dest.writeString(this.rePassword);
        dest.writeString(this.splashscreen);
        dest.writeString(this.Address);
        // The three Ignore fields go into the Parcel as well, so they outlive a Parcel round trip
        // even though a Room round trip drops them.
        dest.writeString(this.oldPassword);
        dest.writeString(this.newPassword);
        dest.writeString(this.newPassword2);
    }

    protected User(Parcel in) {
        // idUser is read first with readInt, matching the single writeInt at the start of
        // writeToParcel; every later read is a string.
        this.idUser = in.readInt();
        this.Email = in.readString();
        this.FirstName = in.readString();
        this.IdentityNumber = in.readString();
        this.LastName = in.readString();
        this.LoginSession = in.readString();
        this.PhoneNumber = in.readString();
        this.ProfilePicture = in.readString();
        this.Status = in.readString();
        this.Username = in.readString();
        this.Password = in.readString();
        this.rePassword = in.readString();
        this.splashscreen = in.readString();
        this.Address = in.readString();
        this.oldPassword = in.readString();
        this.newPassword = in.readString();
        this.newPassword2 = in.readString();
    }

    /**
     * Android rebuilds a User from a Parcel through this public static CREATOR field; newArray
     * only allocates the array, filled with nulls.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
