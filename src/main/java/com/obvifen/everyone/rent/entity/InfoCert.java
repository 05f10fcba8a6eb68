/*
 * Holds seven certification results as separate Strings, one for each kind of check. Every field
 * is null until set, and each is set without regard to the others. No combined flag showing
 * whether all checks passed is derived here, so a caller that needs one must inspect every field.
 */
package com.obvifen.everyone.rent.entity;

public class InfoCert {
    //运营商信息认证
    private String operatorCert;
    //淘宝信息认证
    private String taobaoAuthorizationCert;
    //人脸识别信息认证
    private String faceRecognitionCert;
    //个人信息认证
    private String personInfoCert;
    //银行卡信息认证
    private String bankCardInfoCert;
    //京东信息认证
    private String jdAuthorizationCert;
    //证件上传信息认证
    private String documentsUploadCert;

    /**
     * The accessors are grouped alphabetically rather than in field order, and each returns or
     * stores its value unchanged.
     */
    public String getBankCardInfoCert() {
        return bankCardInfoCert;
    }

    public void setBankCardInfoCert(String bankCardInfoCert) {
        this.bankCardInfoCert = bankCardInfoCert;
    }

    public String getDocumentsUploadCert() {
        return documentsUploadCert;
    }

    public void setDocumentsUploadCert(String documentsUploadCert) {
        this.documentsUploadCert = documentsUploadCert;
    }

    public String getFaceRecognitionCert() {
        return faceRecognitionCert;
    }

    public void setFaceRecognitionCert(String faceRecognitionCert) {
        this.faceRecognitionCert = faceRecognitionCert;
    }

    public String getJdAuthorizationCert() {
        return jdAuthorizationCert;
    }

    public void setJdAuthorizationCert(String jdAuthorizationCert) {
        this.jdAuthorizationCert = jdAuthorizationCert;
    }

    public String getOperatorCert() {
        return operatorCert;
    }

    public void setOperatorCert(String operatorCert) {
        this.operatorCert = operatorCert;
    }

    public String getPersonInfoCert() {
        return personInfoCert;
    }

    public void setPersonInfoCert(String personInfoCert) {
        this.personInfoCert = personInfoCert;
    }

    public String getTaobaoAuthorizationCert() {
        return taobaoAuthorizationCert;
    }

    public void setTaobaoAuthorizationCert(String taobaoAuthorizationCert) {
        this.taobaoAuthorizationCert = taobaoAuthorizationCert;
    }
}
