/*
 * Holds one entry within a consultation. It is read from JSON through @SerializedName keys and
 * stored by Room in the konsultasi_detail table, keyed by id. Unlike the other models it is not
 * Parcelable, so it only moves through JSON and the database. The user and officer data are
 * embedded as user_- and officer_-prefixed columns of the same row.
 */
package com.drareza.dirnarkoba.models;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * tableName sets the table name to konsultasi_detail instead of the default taken from the class
 * name.
 */
@Entity(tableName = "konsultasi_detail")
public class KonsultasiDetail {
    @SerializedName("consultationId")
    private String ConsultationId;
    @SerializedName("content")
    private String Content;
    @SerializedName("createdAt")
    private Date CreatedAt;
    /**
     * The two embedded objects are flattened into this row, and the prefixes keep their columns
     * apart when field names repeat.
     */
    @SerializedName("user")
    @Embedded(prefix = "user_")
    private KonsulUser User;
    @SerializedName("officer")
    @Embedded(prefix = "officer_")
    private KonsulOfficer Officer;
    /**
     * The server-supplied id is the primary key, since autoGenerate is not set.
     */
    @SerializedName("id")
    @PrimaryKey
    private int Id;
    @SerializedName("statusId")
    private String StatusId;
    private int LogtypeId;
    @SerializedName("loginSession")
    @Ignore
    private String LoginSession;

    public String getConsultationId() {
        return ConsultationId;
    }

    public void setConsultationId(String consultationId) {
        ConsultationId = consultationId;
    }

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

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getLogtypeId() {
        return LogtypeId;
    }

    public void setLogtypeId(int logtypeId) {
        LogtypeId = logtypeId;
    }


    public String getStatusId() {
        return StatusId;
    }

    public void setStatusId(String statusId) {
        StatusId = statusId;
    }

}
