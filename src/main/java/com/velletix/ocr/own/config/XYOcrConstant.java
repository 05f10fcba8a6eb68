/*
 * Shared constants for the scan flow. Intent extra keys let OcrInit.jumpToScan pass the
 * credentials and transaction id to the scan activities. Card-type codes are compared with
 * XYOCRSDK.getCardType. String values name the upload type, and two integer limits apply to
 * captured photos.
 */
package com.velletix.ocr.own.config;

public class XYOcrConstant {
    /**
     *OCR传送数据key
     */
    public static final  String TRANS_DATA_MEMBERID  = "orc_memberId";
    public static final  String TRANS_DATA_TERMINALID  = "orc_terminalID";
    public static final  String TRANS_DATA_LICENSE  = "orc_license";
    public static final  String TRANS_DATA_TRANSID  = "ocr_transId";
    public static final  String TRANS_DATA_CONTENT  = "content";// 传口识别参数
    public static final  String TRANS_DATA_SENOD_TITLE  = "senodTitle";// 传口识别参数
    public static final  String TRANS_DATA_OCR_TYPE  = "type";// 传口识别参数
    public static final  String TRANS_DATA_SHOTE_PHOTO_URL  = "take_photo_cut_url";// 拍摄的图片地址
    public static final  String TRANS_DATA_SHOTE_PHOTO_ORIGINAL_URL  = "take_photo_original_url";// 拍摄的图片地址
    /**
     * 识别类型 身份证和银行卡
     */
    public static final  int TYPE_IDCARD  = 1;
    /**
     * Only this value selects the bank card path; any other card type takes the ID card path.
     */
    public static final  int TYPE_BANK  = 2;
    /**
     * 上传的类型
     */
    public static final String VALUE_OCR_TYPE_IDCARD = "idcard";
    public static final String VALUE_OCR_TYPE_BANK = "bank";
    public static final String VALUE_OCR_TYPE_FRONT = "front";
    public static final String VALUE_OCR_TYPE_BACK = "back";

    public static final int DEFAULT_LIMIT_PHOTO_IMAGE_SIZE = 120;
    public static final int DEFAULT_LIMIT_PHOTO_ORIGIN_SIZE = 1024;





}
