package com.drareza.dirnarkoba.models;

/**
 * Sample row built by repos.Sample; a plain holder, not a Room entity and not Parcelable.
 * Image fields hold drawable resource ids.
 */
public class ArticleTest {
    private int Id;
    private String Title;
    private String Content;
    private String Date;
    private int Image;

    public void setId(int id) {
        Id = id;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setImage(int image) {
        Image = image;
    }
}
