package com.velletix.ocr.agrement.agrementhttp.callback;

/**
 * Called on the request worker thread with the raw response text.
 */
public interface ResultCallback {

  /**
   * @param result 请求结果
   */
  void onResult(String result);
}
