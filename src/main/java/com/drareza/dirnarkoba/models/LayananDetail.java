package com.drareza.dirnarkoba.models;

/**
 * Sample row built by repos.Sample; a plain holder, not a Room entity and not Parcelable.
 * Image fields hold drawable resource ids.
 */
public class LayananDetail {
    private int Id;
    private int IdUser;
    private String Name;
    private String Question;
    private String Date;
    private int Profpic;

    public void setId(int id) {
        Id = id;
    }

    public void setIdUser(int idUser) {
        IdUser = idUser;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setProfpic(int profpic) {
        Profpic = profpic;
    }
}
