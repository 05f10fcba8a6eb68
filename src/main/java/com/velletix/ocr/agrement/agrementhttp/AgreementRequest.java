/*
 * Sends two agreement requests as form posts, each on its own new thread. One fetches the
 * agreement state for an app and sub-product, and the other records a signing status. The reply
 * text from HttpHelper.post is logged and handed to the callback on that same worker thread, so
 * callers must switch threads for UI work. A null callback simply discards the reply.
 */
package com.velletix.ocr.agrement.agrementhttp;

import com.velletix.ocr.agrement.agrementhttp.callback.ResultCallback;
import com.velletix.ocr.agrement.agrementutils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class AgreementRequest {

  public static void requestAgreementSearch(final String memberId, final String packageName, final String functionCode, final String subProductType, final ResultCallback callback) {

    new Thread(new Runnable() {
      @Override
      public void run() {
        // 参数表
        Map<String, String> params = new HashMap<>();
        // 接入MID
        params.put("member_id", memberId);
        // app包名
        params.put("package_name", packageName);
        // 功能编码
        params.put("function_code", functionCode);
        // 子产品编号
        params.put("sub_product_type", subProductType);

        String strResult = HttpHelper.post("https://api.ocr-agreement.example/entry/sdk/protocol", params, "utf-8");
        LogUtil.logInfo("NetResponseUtils", "requestAgrementSearch: strResult=" + strResult);

        deliverResult(callback, strResult);
      }
    }).start();
  }

  /**
   * AgreementManager passes its memberId as operator and a null callback, so the reply is only
   * logged.
   */
  public static void requestSaveAgreement(final String deviceId, final String functionCode, final String subProductType, final String status, final String operator, final ResultCallback callback) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        // 参数表
        Map<String, String> params = new HashMap<>();
        // 设备指纹
        params.put("device_id", deviceId);
        // 功能编码
        params.put("function_code", functionCode);
        // 签约状态
        params.put("signed_status", status);
        // 操作人
        params.put("operator", operator);
        // 子产品编号
        params.put("sub_product_type", subProductType);
        String strResult = HttpHelper.post("https://api.ocr-agreement.example/entry/sdk/pushProtocol", params, "utf-8");
        LogUtil.logInfo("NetResponseUtils", "requestSaveAgrement: strResult=" + strResult);

        deliverResult(callback, strResult);
      }
    }).start();

  }

  /**
   * The null check lets callers skip the reply entirely.
   */
  private static void deliverResult(ResultCallback callback, String result) {
    if (callback == null) {
      return;
    }

    callback.onResult(result);
  }
}
