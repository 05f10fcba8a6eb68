/*
 * Listener through which agreement checks report either signing or an error, each with a code and
 * message.
 */
package com.velletix.ocr.agrement.callback;

public interface AgreementListener {
    void onSigned(String code, String msg);

    void onError(String errorCode, String errorMsg);
}
