/*
 * Models an ID-card recognition response. It inherits the success flag, code and message, and adds
 * an image string and a nested DataBean of recognised card fields. DataBean also carries code,
 * description, fee and transaction identifiers. Every member is a plain getter or setter, and
 * nothing validates, converts or cross-checks the values.
 */
package com.velletix.ocr.entity;

/**
 * Describe:ocr身份证识别
 */
public class IdCardBean extends BaseResponse {

    /**
     * Stays null until setData is called. DataBean does not implement Serializable, so Java
     * serialization of an IdCardBean succeeds only while data is null and otherwise throws
     * NotSerializableException.
     */
    private DataBean data;
    /**
     * The image is held as a string and never decoded into a Bitmap here.
     */
    private String img;

    public DataBean getData() { return this.data; }

    public String getImg() { return this.img; }

    public void setData(DataBean data) { this.data = data; }

    public void setImg(String img) { this.img = img; }

    public static class DataBean {

        /**
         * Fields with no modifier are package-private and can be read directly within
         * com.velletix.ocr.entity. The private ones (birthday, code, desc, fee, trade_no,
         * trans_id) are reachable only through accessors.
         */
        String address;
        /**
         * birth and birthday are separate fields with separate accessors, so setting one leaves
         * the other unchanged.
         */
        String birth;
        private String birthday;
        private String code;
        private String desc;
        String discernImageType;
        /**
         * The expiry date is a raw string and is not parsed, so its format is whatever the setter
         * received.
         */
        String expiryDate;
        private String fee;
        String gender;
        String id_no;
        String id_name;//姓名
        String idCardSide;//身份证正反面
        String nation;//民族
        String issuingAuthority;//签发机关
        String issuingDate;//签发日期
        private String trade_no;
        private String trans_id;

        public String getAddress() {
            return address;
        }

        public String getBirth() {
            return birth;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public String getDiscernImageType() {
            return discernImageType;
        }

        public String getExpiryDate() {
            return expiryDate;
        }

        public String getFee() {
            return fee;
        }

        public String getGender() {
            return gender;
        }

        public String getIdCardSide() {
            return idCardSide;
        }

        public String getId_name() {
            return id_name;
        }

        public String getId_no() {
            return id_no;
        }

        public String getIssuingAuthority() {
            return issuingAuthority;
        }

        public String getIssuingDate() {
            return issuingDate;
        }

        public String getNation() {
            return nation;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public String getTrans_id() {
            return trans_id;
        }

        /**
         * Like every setter in DataBean, this stores null as given, unlike the error setters in
         * BaseResponse, which store null as an empty string.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDiscernImageType(String discernImageType) {
            this.discernImageType = discernImageType;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setIdCardSide(String idCardSide) {
            this.idCardSide = idCardSide;
        }

        public void setId_name(String id_name) {
            this.id_name = id_name;
        }

        public void setId_no(String id_no) {
            this.id_no = id_no;
        }

        public void setIssuingAuthority(String issuingAuthority) {
            this.issuingAuthority = issuingAuthority;
        }

        public void setIssuingDate(String issuingDate) {
            this.issuingDate = issuingDate;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        /**
         * The transaction identifiers are independent strings, and nothing here ties trade_no to
         * trans_id.
         */
        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        public void setTrans_id(String trans_id) {
            this.trans_id = trans_id;
        }
    }
}
