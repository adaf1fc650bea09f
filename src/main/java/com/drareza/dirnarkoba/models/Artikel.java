/*
 * Holds one Artikel record in three forms: it is filled from JSON, with each field bound to a key
 * by @SerializedName, stored by Room in a table keyed by the id, and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor read and write the fields
 * in one fixed order, so the two must always change together. Page is kept out of the table but is
 * still carried through JSON and parcels.
 */
package com.drareza.dirnarkoba.models;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

@Entity
public class Artikel implements Parcelable {
    @SerializedName("content")
    private String Content;
    @SerializedName("createdAt")
    private Date CreatedAt;
    @SerializedName("detailImage")
    private String DetailImage;
    /**
     * Primary key with no autoGenerate, so Room stores and matches exactly the id that came in the
     * JSON.
     */
    @SerializedName("id")
    @PrimaryKey
    private int Id;
    @SerializedName("officerId")
    private String OfficerId;
    @SerializedName("publish")
    private String Publish;
    @SerializedName("thumbnailImage")
    private String ThumbnailImage;
    @SerializedName("title")
    private String Title;
    @SerializedName("updatedAt")
    private Date UpdatedAt;
    @SerializedName("viewer")
    private String Viewer;
    @SerializedName("page")
    @Ignore
    private int Page;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public Date getCreatedAt() {
        return CreatedAt;
    }

    public void setCreatedAt(Date createdAt) {
        CreatedAt = createdAt;
    }

    public String getDetailImage() {
        return DetailImage;
    }

    public void setDetailImage(String detailImage) {
        DetailImage = detailImage;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getOfficerId() {
        return OfficerId;
    }

    public void setOfficerId(String officerId) {
        OfficerId = officerId;
    }

    public String getPublish() {
        return Publish;
    }

    public void setPublish(String publish) {
        Publish = publish;
    }

    public String getThumbnailImage() {
        return ThumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        ThumbnailImage = thumbnailImage;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public Date getUpdatedAt() {
        return UpdatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        UpdatedAt = updatedAt;
    }

    public String getViewer() {
        return Viewer;
    }

    public void setViewer(String viewer) {
        Viewer = viewer;
    }

    public int getPage() {
        return Page;
    }

    public void setPage(int page) {
        Page = page;
    }

    /**
     * Zero tells Android that none of the parcelled fields hold file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format. The Parcel constructor reads the same
        // sequence, so any reordered or added field must be mirrored there, or every later value
        // shifts into the wrong field.
        dest.writeInt(this.Id);
        dest.writeString(this.Content);
        // A null date is written as -1 so the long slot is always filled; the constructor turns -1
        // back into null, e.g. CreatedAt null → -1 → null.
        dest.writeLong(this.CreatedAt != null ? this.CreatedAt.getTime() : -1);
        dest.writeString(this.DetailImage);
        dest.writeString(this.OfficerId);
        dest.writeString(this.Publish);
        dest.writeString(this.ThumbnailImage);
        dest.writeString(this.Title);
        dest.writeLong(this.UpdatedAt != null ? this.UpdatedAt.getTime() : -1);
        dest.writeString(this.Viewer);
        dest.writeInt(this.Page);
    }

    /**
     * No-arg constructor that gives Room and Gson an instance to fill through the setters or
     * fields.
     */
    public Artikel() { }

    /**
     * Rebuilds an Artikel from a parcel made by writeToParcel; each read must match that method's
     * order and type exactly.
     */
    protected Artikel(Parcel in) {
        this.Id = in.readInt();
        this.Content = in.readString();
        long tmpCreatedAt = in.readLong();
        this.CreatedAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        this.DetailImage = in.readString();
        this.OfficerId = in.readString();
        this.Publish = in.readString();
        this.ThumbnailImage = in.readString();
        this.Title = in.readString();
        long tmpUpdatedAt = in.readLong();
        this.UpdatedAt = tmpUpdatedAt == -1 ? null : new Date(tmpUpdatedAt);
        this.Viewer = in.readString();
        this.Page = in.readInt();
    }

    /**
     * Android finds this static field by name to unparcel Artikel objects and to allocate typed
     * arrays of them.
     */
    public static final Parcelable.Creator<Artikel> CREATOR = new Parcelable.Creator<Artikel>() {
        @Override
        public Artikel createFromParcel(Parcel source) {
            return new Artikel(source);
        }

        @Override
        public Artikel[] newArray(int size) {
            return new Artikel[size];
        }
    };
}
