package com.obvifen.everyone.rent.entity;

public class HelpQuestion {
    private String id;
    private String question;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }
}
