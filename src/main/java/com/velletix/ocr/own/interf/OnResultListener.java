/*
 * Receives a result code, a message and ID card info, which is null on failures.
 */
package com.velletix.ocr.own.interf;

import com.velletix.ocr.entity.IdCardInfo;

/**
 * 结果回调
 */
public interface OnResultListener {

  void callBack(String code,String msg,IdCardInfo cardInfo);

}
