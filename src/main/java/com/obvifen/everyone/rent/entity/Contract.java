/*
 * Carries a contract's number, signing status and URL as three independent Strings, each null
 * until its setter is called.
 */
package com.obvifen.everyone.rent.entity;

public class Contract {
    //合同协议
    private String contractNo;
    /**
     * Kept as free text, so this class enforces no set of allowed status values.
     */
    private String contractSignStatus;
    private String contractUrl;

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getContractSignStatus() {
        return contractSignStatus;
    }

    public void setContractSignStatus(String contractSignStatus) {
        this.contractSignStatus = contractSignStatus;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }
}
