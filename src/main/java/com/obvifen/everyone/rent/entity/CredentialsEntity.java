/*
 * Groups the locations of a user's uploaded documents, one String URI per document type. The
 * two-sided identity documents are held in the nested IdCardEntity and HoldIdCardImgEntity
 * objects. Every field starts as null and nothing is validated, so a caller must check each URI,
 * and each nested object, before use.
 */
package com.obvifen.everyone.rent.entity;

public class CredentialsEntity {
    private String studentCardUri;//学生证/学校提供学籍证明
    /**
     * Stays null until setIdCard is called, so code that reads the front or reverse URI through
     * getIdCard() must check for null first.
     */
    private IdCardEntity idCard;//身份证
    private String otherUri;//其他
    private String workPermitUri;//工作证照
    private String bankCardUri;//银行卡
    private String houseProprietaryCertificateUri;//房产证
    /**
     * Same null rule as idCard: the nested object has to be created and passed in before its front
     * or reverse image URIs can be read.
     */
    private HoldIdCardImgEntity holdIdCardImg;//手持证件
    private String rentingContractUri;//租房合同
    private String incomeUri;//收入证明
    public void setBankCardUri(String bankCardUri) {
        this.bankCardUri = bankCardUri;
    }

    public void setIdCard(IdCardEntity idCard) {
        this.idCard = idCard;
    }

    public void setWorkPermitUri(String workPermitUri) {
        this.workPermitUri = workPermitUri;
    }

    public void setIncomeUri(String incomeUri) {
        this.incomeUri = incomeUri;
    }

    public void setRentingContractUri(String rentingContractUri) {
        this.rentingContractUri = rentingContractUri;
    }

    public void setHoldIdCardImg(HoldIdCardImgEntity holdIdCardImg) {
        this.holdIdCardImg = holdIdCardImg;
    }

    public void setStudentCardUri(String studentCardUri) {
        this.studentCardUri = studentCardUri;
    }

    public void setHouseProprietaryCertificateUri(String houseProprietaryCertificateUri) {
        this.houseProprietaryCertificateUri = houseProprietaryCertificateUri;
    }

    public void setOtherUri(String otherUri) {
        this.otherUri = otherUri;
    }

    public String getBankCardUri() {
        return bankCardUri;
    }

    /**
     * Returns the stored reference rather than a copy, so calling a setter on the returned object
     * changes this entity as well.
     */
    public IdCardEntity getIdCard() {
        return idCard;
    }

    public String getWorkPermitUri() {
        return workPermitUri;
    }

    public String getIncomeUri() {
        return incomeUri;
    }

    public String getRentingContractUri() {
        return rentingContractUri;
    }

    /**
     * Like getIdCard, this hands back the same nested instance that is stored, not a copy.
     */
    public HoldIdCardImgEntity getHoldIdCardImg() {
        return holdIdCardImg;
    }

    public String getStudentCardUri() {
        return studentCardUri;
    }

    public String getHouseProprietaryCertificateUri() {
        return houseProprietaryCertificateUri;
    }

    public String getOtherUri() {
        return otherUri;
    }

    /**
     * Being static, it can be built on its own and then attached with setIdCard; it needs no
     * enclosing CredentialsEntity instance.
     */
    public static class IdCardEntity{
        private String idCardFrontUri;
        private String idCardReverseUri;

        /**
         * A front URI and a reverse URI are independent, and a card with only one side set is
         * accepted.
         */
        public void setIdCardReverseUri(String idCardReverseUri) {
            this.idCardReverseUri = idCardReverseUri;
        }

        public void setIdCardFrontUri(String idCardFrontUri) {
            this.idCardFrontUri = idCardFrontUri;
        }

        public String getIdCardReverseUri() {
            return idCardReverseUri;
        }

        public String getIdCardFrontUri() {
            return idCardFrontUri;
        }
    }

    /**
     * Also static, so it is filled in separately and attached with setHoldIdCardImg; its two URIs
     * are set independently of each other.
     */
    public static class HoldIdCardImgEntity{
        private String holdIdCardReverseImgUri;
        private String holdIdCardFrontImgUri;

        public void setHoldIdCardReverseImgUri(String holdIdCardReverseImgUri) {
            this.holdIdCardReverseImgUri = holdIdCardReverseImgUri;
        }

        public void setHoldIdCardFrontImgUri(String holdIdCardFrontImgUri) {
            this.holdIdCardFrontImgUri = holdIdCardFrontImgUri;
        }

        public String getHoldIdCardReverseImgUri() {
            return holdIdCardReverseImgUri;
        }

        public String getHoldIdCardFrontImgUri() {
            return holdIdCardFrontImgUri;
        }
    }
}
