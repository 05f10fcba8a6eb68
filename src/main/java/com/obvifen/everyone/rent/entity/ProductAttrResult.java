/*
 * Carries one goods item with its SKU id, cover image URL and a reference price range, plus its
 * sale attributes as ProductAttrResultList name/value pairs. All fields start null and are set
 * independently through setters with no checks.
 */
package com.obvifen.everyone.rent.entity;

import java.util.List;

public class ProductAttrResult {

    private String goodsId;
    private String goodsCoverUrl;
    private String skuId;
    /**
     * Both price bounds are strings, with no check that the lowest is at most the highest; they
     * are stored exactly as given.
     */
    private String skuReferenceHighestPrice;
    private String skuReferenceLowestPrice;
    private List<ProductAttrResultList> sellAttributeAndOptionList;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsCoverUrl() {
        return goodsCoverUrl;
    }

    public void setGoodsCoverUrl(String goodsCoverUrl) {
        this.goodsCoverUrl = goodsCoverUrl;
    }

    public List<ProductAttrResultList> getSellAttributeAndOptionList() {
        return sellAttributeAndOptionList;
    }

    /**
     * Keeps the passed list reference, so later changes to that list show through the getter.
     */
    public void setSellAttributeAndOptionList(List<ProductAttrResultList> sellAttributeAndOptionList) {
        this.sellAttributeAndOptionList = sellAttributeAndOptionList;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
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

}
