/*
 * Holds the fields needed to show one order's details, such as product name, brand, price, rent
 * terms, start time and store address. All of them are Strings. Each field is set and read on its
 * own, with no parsing, and each is null until its setter runs. Several names match fields in
 * OrderBody, but nothing here copies values between the two types.
 */
package com.obvifen.everyone.rent.entity;

public class OrderDetail {

    /**
     * Stored as given and not computed from monthlyAmount, howManyStages or downPaymentAmount.
     */
    private String applyRentAmount;
    /**
     * This is kept as an unparsed string, so its date format depends entirely on the caller.
     */
    private String beginTime;
    private String brandName;
    /**
     * This field holds text only, and this class gives it no unit or range.
     */
    private String day;
    private String downPaymentAmount;
    private String howManyStages;
    private String monthlyAmount;
    /**
     * This is an ordinary text field, set and read with no parsing or comparison.
     */
    private String version;
    private String skuName;
    private String productOriginalPrice;
    /**
     * Its accessors sit after the others, but like the rest of the class it accepts any string,
     * including null.
     */
    private String storeAddress;

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setProductOriginalPrice(String productOriginalPrice) {
        this.productOriginalPrice = productOriginalPrice;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setDownPaymentAmount(String downPaymentAmount) {
        this.downPaymentAmount = downPaymentAmount;
    }

    public void setMonthlyAmount(String monthlyAmount) {
        this.monthlyAmount = monthlyAmount;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setApplyRentAmount(String applyRentAmount) {
        this.applyRentAmount = applyRentAmount;
    }

    public void setHowManyStages(String howManyStages) {
        this.howManyStages = howManyStages;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getProductOriginalPrice() {
        return productOriginalPrice;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getDownPaymentAmount() {
        return downPaymentAmount;
    }

    public String getMonthlyAmount() {
        return monthlyAmount;
    }

    public String getDay() {
        return day;
    }

    public String getVersion() {
        return version;
    }

    public String getApplyRentAmount() {
        return applyRentAmount;
    }

    public String getHowManyStages() {
        return howManyStages;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }
}
