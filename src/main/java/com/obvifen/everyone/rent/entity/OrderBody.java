/*
 * Represents one order as a flat set of Strings, covering identifiers, product and SKU data, rent
 * terms, bond details, a revocation note and an IMEI. It implements Serializable, and every field
 * is a String, so a whole instance can go through Java serialization. No field is derived from
 * another, and no numeric value is parsed, so prices and counts read back exactly as they were
 * set.
 */
package com.obvifen.everyone.rent.entity;

import java.io.Serializable;

public class OrderBody implements Serializable {

    /**
     * This has the same name as Contract.contractNo, but no link between the two objects is kept
     * here.
     */
    private String contractNo;
    private String createTime;
    private String goodsCoverUrl;
    /**
     * This holds a count as text, so a caller must parse it before doing arithmetic, and nothing
     * checks that it is a number.
     */
    private String howManyStages;
    private String minimumMonthlyRent;
    /**
     * This is not computed from howManyStages or any price field; whoever fills the order sets it
     * directly.
     */
    private String monthlyAmount;
    private String orderCheckStatus;
    /**
     * orderId and orderNo are two separate fields, and this class does not require them to match
     * or even to both be present.
     */
    private String orderId;
    private String orderNo;
    private String skuId;
    private String skuName;
    /**
     * Nothing checks that this highest price is at least skuReferenceLowestPrice, so a reversed
     * pair passes through unchanged.
     */
    private String skuReferenceHighestPrice;
    private String skuReferenceLowestPrice;
    /**
     * performanceBond and performanceBondPay are set independently; a bond amount can be present
     * without a payment method, and the reverse.
     */
    private String performanceBond;
    private String performanceBondPay;
    /**
     * This is free text, null on any order unless a caller sets it.
     */
    private String revokeRemark;
    private String productOriginalPrice;
    /**
     * The getter and setter for this field come last in the class; they add no check compared with
     * the others.
     */
    private String imei;
    public String getProductOriginalPrice() {
        return productOriginalPrice;
    }

    public void setProductOriginalPrice(String productOriginalPrice) {
        this.productOriginalPrice = productOriginalPrice;
    }

    public String getRevokeRemark() {
        return revokeRemark;
    }

    public void setRevokeRemark(String revokeRemark) {
        this.revokeRemark = revokeRemark;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGoodsCoverUrl() {
        return goodsCoverUrl;
    }

    public void setGoodsCoverUrl(String goodsCoverUrl) {
        this.goodsCoverUrl = goodsCoverUrl;
    }

    public String getHowManyStages() {
        return howManyStages;
    }

    public void setHowManyStages(String howManyStages) {
        this.howManyStages = howManyStages;
    }

    public String getMinimumMonthlyRent() {
        return minimumMonthlyRent;
    }

    public void setMinimumMonthlyRent(String minimumMonthlyRent) {
        this.minimumMonthlyRent = minimumMonthlyRent;
    }

    public String getMonthlyAmount() {
        return monthlyAmount;
    }

    public void setMonthlyAmount(String monthlyAmount) {
        this.monthlyAmount = monthlyAmount;
    }

    public String getOrderCheckStatus() {
        return orderCheckStatus;
    }

    public void setOrderCheckStatus(String orderCheckStatus) {
        this.orderCheckStatus = orderCheckStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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

    public String getPerformanceBond() {
        return performanceBond;
    }

    public void setPerformanceBond(String performanceBond) {
        this.performanceBond = performanceBond;
    }

    public String getPerformanceBondPay() {
        return performanceBondPay;
    }

    public void setPerformanceBondPay(String performanceBondPay) {
        this.performanceBondPay = performanceBondPay;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
