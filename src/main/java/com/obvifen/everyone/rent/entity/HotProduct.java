package com.obvifen.everyone.rent.entity;

public class HotProduct {
    private String skuId;
    private String skuName;
    private String skuShortDesc;
    private String goodsCoverUrl;

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuShortDesc() {
        return skuShortDesc;
    }

    public String getGoodsCoverUrl() {
        return goodsCoverUrl;
    }
}
