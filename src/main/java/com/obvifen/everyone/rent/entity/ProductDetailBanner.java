package com.obvifen.everyone.rent.entity;

public class ProductDetailBanner {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
