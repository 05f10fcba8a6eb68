/*
 * Routes scan outcomes back to the listener held by the XYOCRSDK singleton, and launches the scan
 * screen. The card type stored in the singleton picks which activity jumpToScan starts. It also
 * picks which listener gets results that carry no card entity. The overloads that carry an entity
 * choose the listener by argument type instead. Success results use code "00000" and a cancel uses
 * "C1005". Each path returns quietly when no listener is registered for that card type.
 */
package com.velletix.ocr.own;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velletix.ocr.entity.BankCardInfo;
import com.velletix.ocr.entity.IdCardInfo;
import com.velletix.ocr.own.config.XYOcrConstant;
import com.velletix.ocr.own.interf.OnBankResultListener;
import com.velletix.ocr.own.interf.OnResultListener;
import com.velletix.ocr.own.ui.BankCardActivity;
import com.velletix.ocr.own.ui.IdCardActivity;

public class OcrInit {


    /**
     * SDK内部方法 并不对开发者开放 成功后回调
     */
    public static void setSuccessCallBack(IdCardInfo result) {
        setCallBack("00000", "识别成功", result);
    }
    /**
     * SDK内部方法 并不对开发者开放 成功后回调
     */
    public static void setSuccessCallBack(BankCardInfo result) {
        setCallBack("00000", "识别成功", result);
    }

    /**
     * 取消后回调
     */
    public static void setCancelCallBack() {
        setCallBack("C1005", "用户取消");
    }

    /**
     * 失败后回调
     *
     * @param code
     * @param msg
     */
    public static void setCallBack(String code, String msg) {
        XYOCRSDK xyocrsdk =XYOCRSDK.getInstance();
        if(xyocrsdk==null)return;
        // Because this choice follows the singleton's card type, a failure goes to the listener of
        // whichever scan was started last.
        if(xyocrsdk.getCardType()==XYOcrConstant.TYPE_BANK){
            OnBankResultListener onResultListener = xyocrsdk.getOnBankResultListener();
            if(onResultListener==null)return;
            // The card info is null on this path, so listeners must handle a null third argument.
            onResultListener.callBack(code,msg,null);
        }else{
            OnResultListener onResultListener = xyocrsdk.getOnResultListener();
            if(onResultListener==null)return;
            onResultListener.callBack(code,msg,null);
        }

    }

    /**
     * 成功后回调
     *
     * @param code
     * @param msg
     * @param entity
     */
    public static void setCallBack(String code, String msg, IdCardInfo entity) {
        XYOCRSDK xyocrsdk =XYOCRSDK.getInstance();
        if(xyocrsdk==null)return;
        OnResultListener onResultListener = xyocrsdk.getOnResultListener();
        if(onResultListener==null)return;
        onResultListener.callBack(code,msg,entity);

    }

    /**
     * 成功后回调
     *
     * @param code
     * @param msg
     * @param entity
     */
    public static void setCallBack(String code, String msg, BankCardInfo entity) {
        XYOCRSDK xyocrsdk =XYOCRSDK.getInstance();
        if(xyocrsdk==null)return;
        OnBankResultListener onResultListener = xyocrsdk.getOnBankResultListener();
        if(onResultListener==null)return;
        onResultListener.callBack(code,msg,entity);
    }

    /**
     * 内部跳转
     */
    public static void jumpToScan(Context ctx,String memberId, String termId, String license,String transId) {

        XYOCRSDK xyocrsdk =XYOCRSDK.getInstance();
        if(xyocrsdk==null)return;
        Intent intent;
        // Any card type other than TYPE_BANK, including the default TYPE_IDCARD, opens the ID card
        // screen.
        if(xyocrsdk.getCardType()==XYOcrConstant.TYPE_BANK){
            intent = new Intent(ctx, BankCardActivity.class);
        }else{
            intent = new Intent(ctx, IdCardActivity.class);
        }
        // The scan activities read these values back under the same XYOcrConstant keys.
        intent.putExtra(XYOcrConstant.TRANS_DATA_MEMBERID, memberId);
        intent.putExtra(XYOcrConstant.TRANS_DATA_TERMINALID, termId);
        intent.putExtra(XYOcrConstant.TRANS_DATA_LICENSE, license);
        intent.putExtra(XYOcrConstant.TRANS_DATA_TRANSID, transId);
        ctx.startActivity(intent);
        // Passing 0 for both animations suppresses the transition; only an Activity can do this,
        // so other contexts keep the default animation.
        if(ctx instanceof Activity)((Activity)ctx).overridePendingTransition(0, 0);
    }



}
