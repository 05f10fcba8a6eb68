/*
 * Holds the small predicates used by XYOcrChecker and XYOcrCutShootPic: a type check, checks that
 * model asset files are present, and tests for keys in the params map.
 */
package com.velletix.ocraction.util;

import android.content.Context;

import com.velletix.ocr.utils.FileUtils;
import com.velletix.ocraction.config.XYOcrConfig;

import java.util.Map;

public class ParamChecks {
    public static boolean isIdCardType(int ocr_type) {
        return ocr_type == XYOcrConfig.VALUE_OCR_TYPE_IDCARD;
    }

    public static boolean isIdCardModelMissing(Context context) {
        // Delegates to FileUtils.isModelExists, so this only reports whether the file is absent.
        // Whether its contents are readable is checked later, when the asset is loaded.
        return !FileUtils.isModelExists(context, "velletix_model_idcard.bin");
    }

    /**
     * True only when all four frame-position keys are present.
     */
    public static boolean hasAllFrameKeys(Map<String, Object> params) {
        return hasFrameLeftX(params) && hasFrameLeftY(params) && hasFrameLeftW(params) && hasFrameLeftH(params);
    }

    /**
     * The bank card needs two files, so this is true when either of them is absent.
     */
    public static boolean isBankCardModelMissing(Context context) {
        return !(FileUtils.isModelExists(context, "velletix_model_bankcard.bin") && FileUtils.isModelExists(context, "velletix_model_param_bankcard.bin"));
    }

    /**
     * These tests use containsKey, so a key mapped to null counts as present. The ID card side
     * check in XYOcrChecker uses get(...) == null instead and treats such a key as missing.
     */
    public static boolean hasFrameLeftX(Map<String, Object> params) {
        return params.containsKey(XYOcrConfig.KEY_FRAME_LEFT_X);
    }

    public static boolean hasFrameLeftY(Map<String, Object> params) {
        return params.containsKey(XYOcrConfig.KEY_FRAME_LEFT_Y);
    }

    public static boolean hasFrameLeftW(Map<String, Object> params) {
        return params.containsKey(XYOcrConfig.KEY_FRAME_LEFT_W);
    }

    public static boolean hasFrameLeftH(Map<String, Object> params) {
        return params.containsKey(XYOcrConfig.KEY_FRAME_LEFT_H);
    }

    public static boolean hasOcrType(Map<String, Object> params) {
        return params.containsKey(XYOcrConfig.KEY_OCR_TYPE);
    }

    public static boolean hasOcrTimeOut(Map<String, Object> params) {
        return params.containsKey(XYOcrConfig.KEY_OCR_TIME_OUT);
    }

    public static boolean hasFrameWidth(Map<String, Object> params) {
        return params.containsKey(XYOcrConfig.KEY_FRAME_WIDTH);
    }

    public static boolean hasFrameHeight(Map<String, Object> params) {
        return params.containsKey(XYOcrConfig.KEY_FRAME_HEIGHT);
    }

}
