package com.obvifen.everyone.rent.entity;

public class HelpAnswer {
    private String answer;

    public String getAnswer() {
        return answer;
    }
}
