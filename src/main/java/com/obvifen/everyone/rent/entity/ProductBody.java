/*
 * Holds the summary fields for one SKU listing as strings that start null: cover URL, minimum
 * monthly rent, name, reference price range, sales volume and short description. It implements
 * Serializable, and every field is a String, so Java serialization can write the whole object
 * without extra handling.
 */
package com.obvifen.everyone.rent.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and previously serialized instances then fail to read
 * back.
 */
public class ProductBody implements Serializable {

    private String goodsCoverUrl;
    private String minimumMonthlyRent;
    private String skuId;
    private String skuName;
    private String skuReferenceHighestPrice;
    private String skuReferenceLowestPrice;
    /**
     * Sales volume is text, so a string sort places "9" after "10"; convert it before comparing
     * numerically.
     */
    private String skuSalesVolume;
    private String skuShortDesc;

    public String getGoodsCoverUrl() {
        return goodsCoverUrl;
    }

    public void setGoodsCoverUrl(String goodsCoverUrl) {
        this.goodsCoverUrl = goodsCoverUrl;
    }

    public String getMinimumMonthlyRent() {
        return minimumMonthlyRent;
    }

    public void setMinimumMonthlyRent(String minimumMonthlyRent) {
        this.minimumMonthlyRent = minimumMonthlyRent;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuReferenceHighestPrice() {
        return skuReferenceHighestPrice;
    }

    public void setSkuReferenceHighestPrice(String skuReferenceHighestPrice) {
        this.skuReferenceHighestPrice = skuReferenceHighestPrice;
    }

    public String getSkuReferenceLowestPrice() {
        return skuReferenceLowestPrice;
    }

    public void setSkuReferenceLowestPrice(String skuReferenceLowestPrice) {
        this.skuReferenceLowestPrice = skuReferenceLowestPrice;
    }

    public String getSkuSalesVolume() {
        return skuSalesVolume;
    }

    public void setSkuSalesVolume(String skuSalesVolume) {
        this.skuSalesVolume = skuSalesVolume;
    }

    public String getSkuShortDesc() {
        return skuShortDesc;
    }

    public void setSkuShortDesc(String skuShortDesc) {
        this.skuShortDesc = skuShortDesc;
    }
}
