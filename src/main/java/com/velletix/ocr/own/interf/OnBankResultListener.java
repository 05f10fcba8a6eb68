/*
 * Receives a result code, a message and bank card info, which is null on failures.
 */
package com.velletix.ocr.own.interf;

import com.velletix.ocr.entity.BankCardInfo;

/**
 * 结果回调
 */
public interface OnBankResultListener {

    void callBack(String code,String msg,BankCardInfo cardInfo);

}
