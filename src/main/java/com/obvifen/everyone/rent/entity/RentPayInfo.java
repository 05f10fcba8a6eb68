package com.obvifen.everyone.rent.entity;

public class RentPayInfo {

	private String orderNo;
	private String actualRepaymentDate;
	private String repaymentDate;
	private String repaymentMoney;
	private String actualRepaymentMoney;
	
	private String status;
	private String whichStage;
	
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setActualRepaymentDate(String actualRepaymentDate) {
		this.actualRepaymentDate = actualRepaymentDate;
	}

	public void setRepaymentDate(String repaymentDate) {
		this.repaymentDate = repaymentDate;
	}

	public void setRepaymentMoney(String repaymentMoney) {
		this.repaymentMoney = repaymentMoney;
	}

	public void setActualRepaymentMoney(String actualRepaymentMoney) {
		this.actualRepaymentMoney = actualRepaymentMoney;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getActualRepaymentDate() {
		return actualRepaymentDate;
	}

	public String getRepaymentDate() {
		return repaymentDate;
	}

	public String getRepaymentMoney() {
		return repaymentMoney;
	}

	public String getActualRepaymentMoney() {
		return actualRepaymentMoney;
	}

	public String getStatus() {
		return status;
	}

	public String getWhichStage() {
		return whichStage;
	}

	public void setWhichStage(String whichStage) {
		this.whichStage = whichStage;
	}
	
	
}
