package com.obvifen.everyone.rent.entity;

import java.io.Serializable;

public class MessageBody implements Serializable {
    private String id;
    private String theme;
    private String content;
    private String publishTime;
    private String isRead;
    private int ico;

    public String getId() {
        return id;
    }

    public String getTheme() {
        return theme;
    }

    public String getContent() {
        return content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getIsRead() {
        return isRead;
    }

    public int getIco() {
        return ico;
    }

    public void setIco(int ico) {
        this.ico = ico;
    }
}
