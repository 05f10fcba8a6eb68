package com.velletix.ocr.http;

import android.content.Context;

import com.velletix.ocr.XYOCR;
import com.velletix.ocr.agrement.agrementhttp.HttpHelper;
import com.velletix.ocr.interf.NetResponseListener;
import com.velletix.ocr.utils.ThreadManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 证件图片上传识别，结果（或"-1"）回调给listener
 */
public class NetResponseUtils {
    private static final String OCR_URL = "https://api.ocr-agreement.example/entry/sdk/";

    public static void requstOcrIdCard(Context context, String memberId, String terminalId, String license,
                                       String imageBase64, String imageSide, String transId, NetResponseListener listener) {
        Map<String, String> params = params(memberId, terminalId, license, imageBase64, transId);
        params.put("image_side", imageSide);
        post("ocrIdCard", params, listener);
    }

    public static void requstOcrBankCard(Context context, String memberId, String terminalId, String license,
                                         String imageBase64, String transId, NetResponseListener listener) {
        post("ocrBankCard", params(memberId, terminalId, license, imageBase64, transId), listener);
    }

    private static Map<String, String> params(String memberId, String terminalId, String license, String imageBase64, String transId) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        params.put("terminal_id", terminalId);
        params.put("license", license);
        params.put("image", imageBase64);
        params.put("trans_id", transId);
        params.put("callback_url", XYOCR.getInstance().getCallBackUrl());
        params.put("detect_risk", String.valueOf(XYOCR.getInstance().isDetectRisk()));
        return params;
    }

    private static void post(String path, Map<String, String> params, NetResponseListener listener) {
        ThreadManager.execute(() -> listener.responseResult(HttpHelper.post(OCR_URL + path, params, "utf-8")));
    }
}
