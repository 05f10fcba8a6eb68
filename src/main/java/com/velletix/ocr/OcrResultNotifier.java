package com.velletix.ocr;

import android.content.Context;

import com.velletix.ocr.agrement.agrementutils.PrefsFacade;
import com.velletix.ocr.entity.BankCardInfo;
import com.velletix.ocr.entity.IdCardInfo;
import com.velletix.ocr.http.NetResponseUtils;
import com.velletix.ocr.interf.NetResponseListener;
import com.velletix.ocr.interf.OnOcrBankCardResultListener;
import com.velletix.ocr.interf.OnOcrResultListener;

public class OcrResultNotifier {
    /**
     * 开始调用ocr
     */
    public static void notifyIdCardStarted() {
        OnOcrResultListener listener = XYOCR.getInstance().getOnOcrResultListener();
        if (listener == null) {
            return;
        }
        listener.ocrSdkDidStart();
    }

    /**
     * 开始调用ocr
     */
    public static void notifyBankCardStarted() {
        OnOcrBankCardResultListener listener = XYOCR.getInstance().getOnOcrBankCardResultListener();
        if (listener == null) {
            return;
        }
        listener.ocrSdkDidStart();
    }

    public static void notifyIdCardSuccess(String code, String msg, IdCardInfo cardInfo) {
        OnOcrResultListener listener = XYOCR.getInstance().getOnOcrResultListener();
        if (listener == null) {
            return;
        }
        listener.onSuccess(code, msg, cardInfo);
    }

    public static void notifyBankCardSuccess(String code, String msg, BankCardInfo info) {
        OnOcrBankCardResultListener listener = XYOCR.getInstance().getOnOcrBankCardResultListener();
        if (listener == null) {
            return;
        }
        listener.onSuccess(code, msg, info);
    }


    /**
     * 身份证ocr识别失败
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    public static void notifyIdCardFailed(String code, String msg) {
        OnOcrResultListener listener = XYOCR.getInstance().getOnOcrResultListener();
        if (listener == null) {
            return;
        }
        listener.onFailed(code, msg);
    }

    /**
     * 银行卡ocr识别失败
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    public static void notifyBankCardFailed(String code, String msg) {
        OnOcrBankCardResultListener listener = XYOCR.getInstance().getOnOcrBankCardResultListener();
        if (listener == null) {
            return;
        }
        listener.onFailed(code, msg);
    }


    public static void requestIdCardOcr(Context context, String imageBase64, String imageSide, String transId, NetResponseListener responseListener) {
        notifyIdCardStarted();
        String memberId = PrefsFacade.getPreference(context, "memberId");
        String terminalId = PrefsFacade.getPreference(context, "terminalId");
        String license = PrefsFacade.getPreference(context, "license");
        NetResponseUtils.requstOcrIdCard(context, memberId, terminalId, license, imageBase64, imageSide, transId,
                responseListener);
    }


    public static void requestBankCardOcr(Context context, String imageBase64, String transId, NetResponseListener responseListener) {
        notifyBankCardStarted();
        String memberId = PrefsFacade.getPreference(context, "memberId");
        String terminalId = PrefsFacade.getPreference(context, "terminalId");
        String license = PrefsFacade.getPreference(context, "license");
        NetResponseUtils.requstOcrBankCard(context, memberId, terminalId, license, imageBase64, transId, responseListener);


    }
}
