package com.obvifen.everyone.rent.entity;

import java.util.List;

public class HelpMessage {
    private String from;
    private String to;
    private String content;
    private List<HelpQuestion> helpQuestionList;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<HelpQuestion> getHelpQuestionList() {
        return helpQuestionList;
    }

    public void setHelpQuestionList(List<HelpQuestion> helpQuestionList) {
        this.helpQuestionList = helpQuestionList;
    }
}
