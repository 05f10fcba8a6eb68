package com.velletix.ocr.interf;

import com.velletix.ocr.entity.BankCardInfo;

/**
 * <p>Description:银行卡结果回调</p>
 */
public interface OnOcrBankCardResultListener {

    //识别成功
    void onSuccess(String code, String msg, BankCardInfo obj);

    //识别失败
    void onFailed(String code, String msg);

    // OCR sdk 启动
    void ocrSdkDidStart();


}
