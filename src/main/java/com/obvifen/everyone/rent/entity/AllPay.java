/*
 * Holds the amounts, expiry time and identifier for one payment as plain Strings, with a getter
 * and setter for each field. It does no arithmetic or parsing, so every value reads back exactly
 * as the caller set it, and is null until then.
 */
package com.obvifen.everyone.rent.entity;

public class AllPay {
    //订单过期时间
    private String expiredTime;
    //原支付金额
    private String oldPaymentAmount;
    //减免金额
    private String reduceOrRemitAmount;
    //支付金额
    private String paymentAmount;
    /**
     * This field is a plain String with no format check, so an empty or null id is accepted as it
     * is.
     */
    private String settlementInAdvanceId;

    public String getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getOldPaymentAmount() {
        return oldPaymentAmount;
    }

    public void setOldPaymentAmount(String oldPaymentAmount) {
        this.oldPaymentAmount = oldPaymentAmount;
    }

    public String getReduceOrRemitAmount() {
        return reduceOrRemitAmount;
    }

    public void setReduceOrRemitAmount(String reduceOrRemitAmount) {
        this.reduceOrRemitAmount = reduceOrRemitAmount;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    /**
     * Nothing here computes this from oldPaymentAmount and reduceOrRemitAmount, so the caller must
     * set all three consistently.
     */
    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getSettlementInAdvanceId() {
        return settlementInAdvanceId;
    }

    public void setSettlementInAdvanceId(String settlementInAdvanceId) {
        this.settlementInAdvanceId = settlementInAdvanceId;
    }
}
