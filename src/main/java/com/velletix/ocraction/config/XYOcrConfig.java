/*
 * Defines the constant keys and values shared by the params map given to XYOcrChecker and the
 * result maps it reports back. Callers put input keys in before prepare() and read output keys
 * from the listener's maps.
 */
package com.velletix.ocraction.config;

public class XYOcrConfig {

    // >>>>>> input params
    //操作类型，1为身份证OCR，2为银行卡OCR
    public static final int VALUE_OCR_TYPE_IDCARD = 1;
    public static final int VALUE_OCR_TYPE_BANKCARD = 2;

    // 预检测坐标点
    public static final String KEY_FRAME_LEFT_X = "frame_left_x";
    public static final String KEY_FRAME_LEFT_Y = "frame_left_y";
    public static final String KEY_FRAME_LEFT_W = "frame_left_w";
    public static final String KEY_FRAME_LEFT_H = "frame_left_h";
    // 扫描区域宽高，未传入时取屏幕宽高
    public static final String KEY_FRAME_WIDTH = "frame_width";
    public static final String KEY_FRAME_HEIGHT = "frame_height";
    //操作类型.[1:身份证,2:银行卡]
    public static final String KEY_OCR_TYPE = "ocr_type";
    //超时时间
    public static final String KEY_OCR_TIME_OUT = "ocr_time_out";


    // >>>>>> output result
    public static final String KEY_OCR_RESULT = "ocr_result"; // 识别结果
    public static final String KEY_OCR_IMAGE = "ocr_image"; // 识别图片
    public static final String KEY_OCR_ALIGNING_TIME = "ocr_aligning_time";//图片对齐时间
    /**
     * Although it is listed with the outputs, this key is also read from the input params: when
     * the OCR type is 1 (ID card), prepare() fails with WRONG_ARGS if the map has no non-null
     * value under this key.
     */
    public static final String KEY_OCR_IDCARD_TYPE = "ocr_idcard_type";

    public static final String KEY_ERROR = "error"; // 校验失败 error--> XYOcrError

}
