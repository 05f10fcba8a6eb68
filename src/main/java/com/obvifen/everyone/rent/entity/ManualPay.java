package com.obvifen.everyone.rent.entity;

public class ManualPay {
    private String orderByStagesId;
    private String repaymentAmount;
    private String repaymentDate;

    public String getOrderByStagesId() {
        return orderByStagesId;
    }

    public String getRepaymentAmount() {
        return repaymentAmount;
    }

    public String getRepaymentDate() {
        return repaymentDate;
    }
}
