/*
 * Records the evidence gathered for a final check. Most fields are photo URIs, and several come as
 * a pair made of a base field and a field with the same name plus Second. It also holds a bond
 * payment method, two free-form extras, a numeric id and an IMEI string. The two fields in a pair
 * are set separately, and nothing requires either one, or both, to be filled.
 */
package com.obvifen.everyone.rent.entity;

public class FinalAudiInfo {
    //商品交付图
    private   String goodsDeliveryConfirmationSecondUri;

        /**
         * Pairs with goodsDeliveryConfirmationSecondUri; this class never copies one into the
         * other or picks between them.
         */
        private String goodsDeliveryConfirmationUri;
//手持商品图
       private  String handHeldProductPhotoSecondUri;

        private String handHeldProductPhotoUri;
//IMEI/SN码图片
        private String imeiMgUri;
//履约保证金支付方式
        private String  performanceBondPay;
//商户与用户合影图
    private  String photoOfCustomerAndMerchantSecondUri;

        private String photoOfCustomerAndMerchantUri;
//领取商品 图
       private  String photoOfPickUpTheGoodsSecondUri;

        private String photoOfPickUpTheGoodsUri;

        /**
         * other1 and other2 take any string, with no fixed meaning or format set by this class.
         */
        private String other1;
    private String other2;
        /**
         * Being an int, this starts at 0, so an id that was never set cannot be told apart from an
         * id set to 0.
         */
        private int id;
        /**
         * Stored without any length or digit check, so any string, empty or null, is accepted.
         */
        private String imei;

    public void setHandHeldProductPhotoSecondUri(String handHeldProductPhotoSecondUri) {
        this.handHeldProductPhotoSecondUri = handHeldProductPhotoSecondUri;
    }

    public void setGoodsDeliveryConfirmationSecondUri(String goodsDeliveryConfirmationSecondUri) {
        this.goodsDeliveryConfirmationSecondUri = goodsDeliveryConfirmationSecondUri;
    }

    public void setGoodsDeliveryConfirmationUri(String goodsDeliveryConfirmationUri) {
        this.goodsDeliveryConfirmationUri = goodsDeliveryConfirmationUri;
    }

    public void setImeiMgUri(String imeiMgUri) {
        this.imeiMgUri = imeiMgUri;
    }

    public void setPhotoOfCustomerAndMerchantUri(String photoOfCustomerAndMerchantUri) {
        this.photoOfCustomerAndMerchantUri = photoOfCustomerAndMerchantUri;
    }

    public void setPerformanceBondPay(String performanceBondPay) {
        this.performanceBondPay = performanceBondPay;
    }

    public void setPhotoOfPickUpTheGoodsSecondUri(String photoOfPickUpTheGoodsSecondUri) {
        this.photoOfPickUpTheGoodsSecondUri = photoOfPickUpTheGoodsSecondUri;
    }

    public void setPhotoOfCustomerAndMerchantSecondUri(String photoOfCustomerAndMerchantSecondUri) {
        this.photoOfCustomerAndMerchantSecondUri = photoOfCustomerAndMerchantSecondUri;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setHandHeldProductPhotoUri(String handHeldProductPhotoUri) {
        this.handHeldProductPhotoUri = handHeldProductPhotoUri;
    }

    public void setPhotoOfPickUpTheGoodsUri(String photoOfPickUpTheGoodsUri) {
        this.photoOfPickUpTheGoodsUri = photoOfPickUpTheGoodsUri;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOther1(String other1) {
        this.other1 = other1;
    }

    public void setOther2(String other2) {
        this.other2 = other2;
    }

    public String getHandHeldProductPhotoSecondUri() {
        return handHeldProductPhotoSecondUri;
    }

    public String getGoodsDeliveryConfirmationSecondUri() {
        return goodsDeliveryConfirmationSecondUri;
    }

    public String getGoodsDeliveryConfirmationUri() {
        return goodsDeliveryConfirmationUri;
    }

    public String getImeiMgUri() {
        return imeiMgUri;
    }

    public String getPhotoOfCustomerAndMerchantUri() {
        return photoOfCustomerAndMerchantUri;
    }

    public String getPerformanceBondPay() {
        return performanceBondPay;
    }

    public String getPhotoOfPickUpTheGoodsSecondUri() {
        return photoOfPickUpTheGoodsSecondUri;
    }

    public String getPhotoOfCustomerAndMerchantSecondUri() {
        return photoOfCustomerAndMerchantSecondUri;
    }

    public String getImei() {
        return imei;
    }

    public String getHandHeldProductPhotoUri() {
        return handHeldProductPhotoUri;
    }

    public String getPhotoOfPickUpTheGoodsUri() {
        return photoOfPickUpTheGoodsUri;
    }

    public int getId() {
        return id;
    }

    public String getOther1() {
        return other1;
    }

    public String getOther2() {
        return other2;
    }
}
