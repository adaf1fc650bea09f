package com.drareza.dirnarkoba.models;

/**
 * Sample row built by repos.Sample; a plain holder, not a Room entity and not Parcelable.
 * Image fields hold drawable resource ids.
 */
public class LayananTest {
    private int Id;
    private String Title;
    private String Question;
    private String Status;
    private int Image;

    public void setId(int id) {
        Id = id;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setImage(int image) {
        Image = image;
    }
}
