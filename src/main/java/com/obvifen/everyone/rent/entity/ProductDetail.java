/*
 * Holds the full detail view of one goods item. It has carousel images as ProductDetailBanner
 * entries, text content, cover, packaging and after-sale text, video URL, rent and price fields,
 * and the SKU. The two option fields, sellAttributeOptionList and specificationAndOptionList, are
 * single Strings rather than the typed lists used by ProductAttribute and ProductOptions. This
 * class does no parsing of them and hands back exactly the text it was given. All fields start
 * null and are set independently.
 */
package com.obvifen.everyone.rent.entity;

import java.util.List;

public class ProductDetail {

    /**
     * The only typed list here. It is stored and returned by reference, so it may be null or
     * shared with the caller.
     */
    private List<ProductDetailBanner> goodsDetailCarouselImgList;
    private String goodsContent;
    private String goodsCover;
    private String goodsId;
    private String goodsPackagingAfterSale;
    private String goodsVideoUrl;
    /**
     * The rent and price values are strings, with no check that the minimum rent is numeric or
     * that the lowest price is at most the highest.
     */
    private String minimumMonthlyRent;
    private String skuId;
    private String skuName;
    private String skuReferenceHighestPrice;
    private String skuReferenceLowestPrice;
    /**
     * Despite the List suffix in its name, this is one String, and its setter and getter pass the
     * text through unchanged.
     */
    private String sellAttributeOptionList;
    private String specificationAndOptionList;

    public String getGoodsContent() {
        return goodsContent;
    }

    public void setGoodsContent(String goodsContent) {
        this.goodsContent = goodsContent;
    }

    public String getGoodsCover() {
        return goodsCover;
    }

    public void setGoodsCover(String goodsCover) {
        this.goodsCover = goodsCover;
    }

    public List<ProductDetailBanner> getGoodsDetailCarouselImgList() {
        return goodsDetailCarouselImgList;
    }

    public void setGoodsDetailCarouselImgList(List<ProductDetailBanner> goodsDetailCarouselImgList) {
        this.goodsDetailCarouselImgList = goodsDetailCarouselImgList;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsPackagingAfterSale() {
        return goodsPackagingAfterSale;
    }

    public void setGoodsPackagingAfterSale(String goodsPackagingAfterSale) {
        this.goodsPackagingAfterSale = goodsPackagingAfterSale;
    }

    public String getGoodsVideoUrl() {
        return goodsVideoUrl;
    }

    public void setGoodsVideoUrl(String goodsVideoUrl) {
        this.goodsVideoUrl = goodsVideoUrl;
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

    public String getSellAttributeOptionList() {
        return sellAttributeOptionList;
    }

    public void setSellAttributeOptionList(String sellAttributeOptionList) {
        this.sellAttributeOptionList = sellAttributeOptionList;
    }

    public String getSpecificationAndOptionList() {
        return specificationAndOptionList;
    }

    /**
     * Like every setter here, this overwrites the previous value, including with null.
     */
    public void setSpecificationAndOptionList(String specificationAndOptionList) {
        this.specificationAndOptionList = specificationAndOptionList;
    }
}
