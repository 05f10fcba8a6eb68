/*
 * Two-outcome callback, success or error, each carrying a code and message.
 */
package com.velletix.ocr.interf;

/**
 * <p>Description:初始化接口结果接口</p>
 */
public interface PreInitCallback {

    void onSuccess(String code, String msg) ;

    void onError(String code, String msg) ;
}
