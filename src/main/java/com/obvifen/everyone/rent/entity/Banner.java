package com.obvifen.everyone.rent.entity;

public class Banner {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
