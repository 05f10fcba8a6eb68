/*
 * Records one overdue repayment for an order: a date, the overdue days, two money amounts, a stage
 * count and a status, with setters grouped before getters.
 */
package com.obvifen.everyone.rent.entity;

public class RentOverdue {
    private String orderNo;
    private String repaymentDate;
    /**
     * Days and amounts stay strings, so no overdue amount is computed from the day count here.
     */
    private String overdueDays;
    private String repaymentMoney;
    private String overdueMoney;
    /**
     * The only primitive field, so it defaults to 0 instead of null. An unset record reads as 0
     * stages, which cannot be told apart from an explicit 0.
     */
    private int howManyStages;
    /**
     * Status is free text, and the class accepts any string or null.
     */
    private String status;

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRepaymentDate(String repaymentDate) {
        this.repaymentDate = repaymentDate;
    }

    public void setOverdueDays(String overdueDays) {
        this.overdueDays = overdueDays;
    }

    public void setRepaymentMoney(String repaymentMoney) {
        this.repaymentMoney = repaymentMoney;
    }

    public void setOverdueMoney(String overdueMoney) {
        this.overdueMoney = overdueMoney;
    }

    public void setHowManyStages(int howManyStages) {
        this.howManyStages = howManyStages;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRepaymentDate() {
        return repaymentDate;
    }

    public String getOverdueDays() {
        return overdueDays;
    }

    public String getRepaymentMoney() {
        return repaymentMoney;
    }

    public String getOverdueMoney() {
        return overdueMoney;
    }

    public int getHowManyStages() {
        return howManyStages;
    }

    public String getStatus() {
        return status;
    }
}
