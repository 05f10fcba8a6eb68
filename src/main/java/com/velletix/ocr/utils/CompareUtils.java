package com.velletix.ocr.utils;

import android.text.TextUtils;

import com.velletix.ocraction.config.XYOcrError;

/**
 * 类型、码值的比较
 */
public class CompareUtils {

    public static boolean isErrorSetFrame(XYOcrError error) {
        return error != null && error.getErrorCode() == XYOcrError.FAILED_ERROR_SET_FRAME;
    }

    public static boolean isBankCard(String type) {
        return "bank".equals(type);
    }

    public static boolean isIdCard(String type) {
        return "idcard".equals(type);
    }

    public static boolean isIdCardFront(String side) {
        return "front".equals(side);
    }

    public static boolean isIdCardBack(String side) {
        return "back".equals(side);
    }

    // HttpHelper answers "-1" when the server can't be reached
    public static boolean isNetError(String json) {
        return "-1".equals(json);
    }

    public static boolean isPhotoSuccess(String code) {
        return "00000".equals(code);
    }

    // any other code the server sends comes with a desc to show
    public static boolean isPhotoRisk(String code) {
        return !TextUtils.isEmpty(code) && !isPhotoSuccess(code);
    }

    // S3002: 操作频繁
    public static boolean isOverLimit(String code) {
        return "S3002".equals(code);
    }

    // upload limit of an image, in KB of base64
    public static boolean isPhotoWhthinLimits(String base64) {
        return base64 != null && base64.length() / 1024 <= 1024;
    }
}
