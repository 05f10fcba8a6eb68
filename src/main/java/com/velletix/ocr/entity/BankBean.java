/*
 * Models a bank-card recognition response. It inherits the success flag, error code and error
 * message from BaseResponse and nests the recognised card details in DataBean. DataBean also
 * carries its own code, description, fee and transaction identifiers as strings, set and read only
 * through plain accessors.
 */
package com.velletix.ocr.entity;

import java.io.Serializable;

/**
 * ocr银行卡识别
 */
public class BankBean extends BaseResponse {

    /**
     * Stays null until setData is called, because nothing in this class creates a DataBean.
     */
    private DataBean data;

    public DataBean getData(){return this.data;}
    public void setData(DataBean data){this.data=data;}

    /**
     * Serializable is needed here because BankBean is Serializable through BaseResponse. Without
     * it, serializing a BankBean with data set would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * The three card fields have no modifier, so code in com.velletix.ocr.entity can read them
         * directly. The fields below are private and reachable only through accessors.
         */
        String bank_card_no;
        String bank_card_type;
        String bank_name;
        private String code;
        private String desc;
        /**
         * Fee is kept as a string and never parsed here, so any numeric meaning is left to the
         * caller.
         */
        private String fee;
        private String trade_no;
        private String trans_id;

        public String getBank_card_no() {
            return bank_card_no;
        }

        public String getBank_card_type() {
            return bank_card_type;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }

        public String getFee() {
            return fee;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public String getTrans_id() {
            return trans_id;
        }

        public void setBank_card_no(String bank_card_no) {
            this.bank_card_no = bank_card_no;
        }

        public void setBank_card_type(String bank_card_type) {
            this.bank_card_type = bank_card_type;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        public void setTrans_id(String trans_id) {
            this.trans_id = trans_id;
        }
    }




}
