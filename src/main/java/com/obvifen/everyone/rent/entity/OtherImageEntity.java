package com.obvifen.everyone.rent.entity;

public class OtherImageEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
