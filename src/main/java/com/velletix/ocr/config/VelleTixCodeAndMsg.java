/*
 * Holds the fixed result codes and their user-facing messages as public string constants, with no
 * methods or state. Each C-prefixed code constant is paired with the description constant that
 * carries the same suffix. Code 00000 marks success. C0000 to C0007 cover missing inputs,
 * model-file problems and camera permission. C1001 to C1010 cover failures while scanning and
 * recognising, and C9999 stands apart for the unaccepted agreement.
 */
package com.velletix.ocr.config;

/**
 *@Description code和msg类
 */
public class VelleTixCodeAndMsg {

    /**
     * Success code. Its message, KEY_ERRORDESC_SUCCESS, is declared further down rather than
     * beside it, so search by name, not by position.
     */
    public static final String KEY_ERRORCODE_SUCCESS = "00000";

    /**
     * Pairing is only by name suffix (C0000 with KEY_ERRORDESC_C0000), so a new code needs both
     * constants added with a matching suffix.
     */
    public static final String KEY_ERRORCODE_C0000 = "C0000";
    /** contex为空 */
    public static final String KEY_ERRORDESC_C0000 = "Contex不能为空";

    public static final String KEY_ERRORCODE_C0001 = "C0001";
    /** 商户号为空 */
    public static final String KEY_ERRORDESC_C0001 = "商户号不能为空";

    public static final String KEY_ERRORCODE_C0002 = "C0002";
    /** 终端号为空 */
    public static final String KEY_ERRORDESC_C0002 = "终端号不能为空";

    public static final String KEY_ERRORCODE_C0003 = "C0003";
    /** license为空 */
    public static final String KEY_ERRORDESC_C0003 = "license不能为空";

    public static final String KEY_ERRORCODE_C0004 = "C0004";
    /** 订单号为空 */
    public static final String KEY_ERRORDESC_C0004 = "订单号不能为空";

    public static final String KEY_ERRORCODE_C0005 = "C0005";
    /** 模型文件不存在 */
    public static final String KEY_ERRORDESC_C0005 = "模型文件不存在";

    public static final String KEY_ERRORCODE_C0006 = "C0006";
    /** 模型文件不合法 */
    public static final String KEY_ERRORDESC_C0006 = "模型文件不合法";

    public static final String KEY_ERRORCODE_C0007 = "C0007";
    /** 未获得相机访问权限 */
    public static final String KEY_ERRORDESC_C0007 = "未获得相机访问权限";

    /**
     * The C1xxx block begins here. Like the C0xxx block, its codes are strings, not numbers, so
     * they must be compared with equals.
     */
    public static final String KEY_ERRORCODE_C1001 = "C1001";
    /** 扫描超时 */
    public static final String KEY_ERRORDESC_C1001 = "扫描超时，请重试一次";

    public static final String KEY_ERRORCODE_C1002 = "C1002";
    /** 网络连接超时 */
    public static final String KEY_ERRORDESC_C1002 = "网络连接超时，请稍后重试";

    public static final String KEY_ERRORCODE_C1003 = "C1003";
    /** 处理异常 */
    public static final String KEY_ERRORDESC_C1003 = "处理异常";

    public static final String KEY_ERRORCODE_C1004 = "C1004";
    /** 引擎忙 */
    public static final String KEY_ERRORDESC_C1004 = "引擎忙，请稍后重试";

    public static final String KEY_ERRORCODE_C1005 = "C1005";
    /** 用户取消 */
    public static final String KEY_ERRORDESC_C1005 = "用户取消";

    public static final String KEY_ERRORCODE_C1006 = "C1006";
    /** 未采集到数据 */
    public static final String KEY_ERRORDESC_C1006 = "未采集到数据";

    /**
     * The message contains XYIdCardScanSideAuto as plain text, so the compiler does not link it to
     * any identifier of that name.
     */
    public static final String KEY_ERRORCODE_C1007 = "C1007";
    /** 拍照模式不能传XYIdCardScanSideAuto */
    public static final String KEY_ERRORDESC_C1007 = "拍照模式不能传XYIdCardScanSideAuto";

    public static final String KEY_ERRORCODE_C1008 = "C1008";
    /** 图像识别失败 */
    public static final String KEY_ERRORDESC_C1008 = "图像识别失败";

    public static final String KEY_ERRORCODE_C1009 = "C1009";
    /** 扫描区域不正确 */
    public static final String KEY_ERRORDESC_C1009 = "扫描区域不正确";

    public static final String KEY_ERRORCODE_C1010 = "C1010";
    /** 检测异常 */
    public static final String KEY_ERRORDESC_C1010 = "检测异常";

    /**
     * C9999 lies outside both the C0xxx and C1xxx ranges, so a prefix or range check on those
     * blocks will not match it.
     */
    public static final String KEY_ERRORCODE_C9999 = "C9999";
    /** 用户未授权协议 */
    public static final String KEY_ERRORDESC_C9999 = "用户未授权协议";

    /**
     * Unlike the entries above, S3002 and the two listener messages below have no code constant
     * here. Both listener messages hold identical text, so callers cannot tell them apart by
     * message alone.
     */
    public static final String KEY_ERRORDESC_SUCCESS = "识别成功";
    /** 操作频繁，请稍后再试 */
    public static final String KEY_ERRORDESC_S3002 = "操作频繁，请稍后再试";

    /** OnOcrResultListener为空 */
    public static final String KEY_ERRORDESC_LISTENER_NULL = "OnOcrResultListener不能为空";

    /** 银行卡识别：的OnOcrResultListener为空 */
    public static final String KEY_ERRORDESC_BANK_LISTENER_NULL = "OnOcrResultListener不能为空";
}
