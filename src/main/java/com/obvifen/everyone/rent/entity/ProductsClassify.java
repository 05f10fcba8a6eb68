package com.obvifen.everyone.rent.entity;

public class ProductsClassify {
    private String goodsClassifyId;
    private String goodsClassifyName;
    private String goodsClassifyImgUrl;

    public String getGoodsClassifyId() {
        return goodsClassifyId;
    }

    public void setGoodsClassifyId(String goodsClassifyId) {
        this.goodsClassifyId = goodsClassifyId;
    }

    public String getGoodsClassifyName() {
        return goodsClassifyName;
    }

    public void setGoodsClassifyName(String goodsClassifyName) {
        this.goodsClassifyName = goodsClassifyName;
    }

    public String getGoodsClassifyImgUrl() {
        return goodsClassifyImgUrl;
    }

    public void setGoodsClassifyImgUrl(String goodsClassifyImgUrl) {
        this.goodsClassifyImgUrl = goodsClassifyImgUrl;
    }
}
