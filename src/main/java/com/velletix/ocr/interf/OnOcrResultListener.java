package com.velletix.ocr.interf;

import com.velletix.ocr.entity.IdCardInfo;

/**
 * <p>Description:身份证结果回调</p>
 */
public interface OnOcrResultListener {

    //识别成功
    void onSuccess(String code, String msg, IdCardInfo obj);

    //识别失败
    void onFailed(String code, String msg);

    // OCR sdk 启动
    void ocrSdkDidStart();


}
