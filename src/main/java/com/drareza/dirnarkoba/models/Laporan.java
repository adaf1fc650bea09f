package com.drareza.dirnarkoba.models;

/**
 * Sample row built by repos.Sample; a plain holder, not a Room entity and not Parcelable.
 */
public class Laporan {
    private int Id;
    private String Title;
    private String Content;
    private String Status;

    public void setId(int id) {
        Id = id;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
