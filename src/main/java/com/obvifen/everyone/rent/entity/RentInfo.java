/*
 * Holds a rental's repayment status as seven independent string fields with plain accessors.
 * Nothing derives one value from another; for example, the remaining stage count is not computed
 * from the total and must be set by the caller.
 */
package com.obvifen.everyone.rent.entity;

public class RentInfo {
    private String day; // 剩余时间
    /**
     * Not tied to repaymentMoney in this class. The two are stored and read separately, and
     * setting one never changes the other.
     */
    private String repaymentMoney1;
    private String debtStatus; // 逾期状态
    private String recentRentDay; // 还款日
    /**
     * The counts are strings, so "3" and "03" are distinct values, and no arithmetic on them
     * happens here.
     */
    private String remainStages; // 剩余可租期数
    private String repaymentMoney; // 应还租金
    private String repaymentStages; // 总租期

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getRepaymentMoney1() {
        return repaymentMoney1;
    }

    public void setRepaymentMoney1(String repaymentMoney1) {
        this.repaymentMoney1 = repaymentMoney1;
    }

    public String getDebtStatus() {
        return debtStatus;
    }

    public void setDebtStatus(String debtStatus) {
        this.debtStatus = debtStatus;
    }

    public String getRecentRentDay() {
        return recentRentDay;
    }

    public void setRecentRentDay(String recentRentDay) {
        this.recentRentDay = recentRentDay;
    }

    public String getRemainStages() {
        return remainStages;
    }

    public void setRemainStages(String remainStages) {
        this.remainStages = remainStages;
    }

    public String getRepaymentMoney() {
        return repaymentMoney;
    }

    public void setRepaymentMoney(String repaymentMoney) {
        this.repaymentMoney = repaymentMoney;
    }

    public String getRepaymentStages() {
        return repaymentStages;
    }

    public void setRepaymentStages(String repaymentStages) {
        this.repaymentStages = repaymentStages;
    }
}
