package com.obvifen.everyone.rent.entity;

public class Brand {
    private String brandId;
    private String brandName;
    private String brandImgUrl;
    private String goodsClassifyId;

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandImgUrl() {
        return brandImgUrl;
    }

    public String getGoodsClassifyId() {
        return goodsClassifyId;
    }
}
