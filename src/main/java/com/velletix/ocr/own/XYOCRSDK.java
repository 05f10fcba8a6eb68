/*
 * Singleton entry point for scanning. init stores the credentials. Each start method records the
 * context, listener and transaction id, sets the card type, validates, and shows a progress
 * dialog. It then asks XYOCR to check the protocol for the member id. On success it prepares a
 * directory and launches the scan screen through OcrInit; on error it reports "C9999" through
 * OcrInit. Most fields are static, so credentials and listeners are shared across the process. The
 * context is dropped once the check answers.
 */
package com.velletix.ocr.own;

import android.content.Context;
import android.text.TextUtils;

import com.velletix.ocr.XYOCR;
import com.velletix.ocr.interf.PreInitCallback;
import com.velletix.ocr.own.config.XYOcrConstant;
import com.velletix.ocr.own.interf.OnBankResultListener;
import com.velletix.ocr.own.interf.OnResultListener;
import com.velletix.ocr.own.view.ProgressDialog;
import com.velletix.ocr.utils.FileUtils;

public class XYOCRSDK {
  private static XYOCRSDK xyocrsdk;
  private static OnResultListener listener;
  private OnBankResultListener onBankResultListener;
  private static String memberId;
  private static String terminalId;
  private static String license;
  private static String transId;

  /**
   * Risk detection flag, off by default; it is static even though it is reached through instance
   * methods.
   */
  private static boolean isDetectRisk = false; //是否开启风控

  private static Context ctx;
  /**
   * Each start method overwrites this before validating, so OcrInit routes any error to the right
   * listener.
   */
  private int cardType = XYOcrConstant.TYPE_IDCARD;
  private String backUrl = "";
  private boolean debug = false;
  private ProgressDialog dialog;


  /**
   * Creates the single instance on first use, checking again under the class lock so two racing
   * threads create only one.
   */
  public static XYOCRSDK getInstance() {
    if (xyocrsdk == null) {
      synchronized (XYOCRSDK.class) {
        //再次检查实例是否已经创建了
        if (xyocrsdk == null) {
          xyocrsdk = new XYOCRSDK();
        }
      }
    }
    return xyocrsdk;
  }

  public  boolean isDetectRisk() {
    return isDetectRisk;
  }

  public  void setDetectRisk(boolean isDetectRisk) {
    this.isDetectRisk = isDetectRisk;
  }

  public  int getCardType() {
    return cardType;
  }

  private void setCardType(int cardType) {
    this.cardType = cardType;
  }


  /**
   * 协议授权
   *
   * @param memberId
   * @param terminalId
   * @param license
   */
  public void init(String memberId, String terminalId, String license) {
    // These assignments go to static fields read by the start methods; if init was not called
    // first, checkRule fails with "C0001" because memberId is empty.
    this.memberId = memberId;
    this.terminalId = terminalId;
    this.license = license;
  }



  /**
   * 开始扫描
   *
   * @param context
   * @param callBack
   */
  public void startScan(Context context,String transId, OnResultListener callBack) {
    this.ctx = context;
    this.listener = callBack;
    this.transId = transId;
    // The card type is set before checkRule so a validation failure reaches the ID card listener
    // stored just above.
    setCardType(XYOcrConstant.TYPE_IDCARD);
    if (!checkRule()) return;
    initProgress();
    XYOCR.getInstance().checkProtocolWithMemberId(context, memberId, new PreInitCallback() {
      @Override
      public void onSuccess(String code, String msg) {
        cancleProgress();
        FileUtils.checkDir(context);
        // The transaction id is read from the static field when the callback runs, so a start call
        // made before this answer replaces it.
        OcrInit.jumpToScan(context, memberId, terminalId, license,XYOCRSDK.transId);
        // Clears the static context so the singleton stops holding the caller's context once the
        // check has answered.
        ctx = null;
      }

      @Override
      public void onError(String code, String msg) {
        cancleProgress();
        ctx = null;
        // Both branches send the same code; OcrInit already chooses the listener from cardType.
        if (cardType == XYOcrConstant.TYPE_BANK) {
          OcrInit.setCallBack("C9999", "用户未授权协议");
        } else {
          OcrInit.setCallBack("C9999", "用户未授权协议");
        }
      }
    });


  }

  //银行卡扫描
  public void startBankScan(Context context,String transId, OnBankResultListener callBack) {
    this.ctx = context;
    this.onBankResultListener = callBack;
    this.transId = transId;
    setCardType(XYOcrConstant.TYPE_BANK);
    if (!checkRule()) return;
    initProgress();
    XYOCR.getInstance().checkProtocolWithMemberId(context, memberId, new PreInitCallback() {
      @Override
      public void onSuccess(String code, String msg) {
        cancleProgress();
        FileUtils.checkDir(context);
        OcrInit.jumpToScan(context, memberId, terminalId, license,XYOCRSDK.transId);
        ctx = null;
      }
      @Override
      public void onError(String code, String msg) {
        cancleProgress();
        ctx = null;
        OcrInit.setCallBack("C9999", "用户未授权协议");
      }
    });

  }


  /**
   * Dismisses any earlier dialog first so only one shows. It uses ctx, so it must run after ctx is
   * set and checkRule has passed.
   */
  private void initProgress() {
    cancleProgress();
    dialog = new ProgressDialog(ctx);
    dialog.showProgress();
  }

  private void cancleProgress() {
    if (dialog != null) {
      dialog.dismissProgress();
      dialog = null;
    }
  }

  public String getBackUrl() {
    return backUrl;
  }

  public XYOCRSDK setBackUrl(String backUrl) {
    this.backUrl = backUrl;
    // Returns the singleton so calls can be chained.
    return xyocrsdk;
  }

  public OnResultListener getOnResultListener() {
    return listener;
  }

  public OnBankResultListener getOnBankResultListener() {
    return onBankResultListener;
  }

  /**
   * Reports "C0000" when no context was given, or "C0001" when memberId is null or empty. These
   * reports go through OcrInit, so cardType must already be set.
   */
  private boolean checkRule() {
    if (ctx == null) {
      OcrInit.setCallBack("C0000", "Contex不能为空");
      return false;
    }

    if (TextUtils.isEmpty(memberId)) {
      OcrInit.setCallBack("C0001", "商户号不能为空");
      return false;
    }

    return true;
  }

  public boolean isDebug() {
    return debug;
  }

  public void setDebug(boolean debug) {
    this.debug = debug;
  }

  /**
   * Fixed version string, not read from build data.
   */
  public String getSDKVersion() {
    return "1.0";
  }
}
