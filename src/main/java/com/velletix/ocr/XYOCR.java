package com.velletix.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.velletix.ocr.agrement.AgreementManager;
import com.velletix.ocr.agrement.agrementhttp.GsonHelper;
import com.velletix.ocr.agrement.agrementutils.LogUtil;
import com.velletix.ocr.agrement.agrementutils.PrefsFacade;
import com.velletix.ocr.agrement.callback.AgreementListener;
import com.velletix.ocr.entity.BankBean;
import com.velletix.ocr.entity.BankCardInfo;
import com.velletix.ocr.entity.IdCardBean;
import com.velletix.ocr.entity.IdCardInfo;
import com.velletix.ocr.interf.NetResponseListener;
import com.velletix.ocr.interf.OnOcrBankCardResultListener;
import com.velletix.ocr.interf.OnOcrResultListener;
import com.velletix.ocr.interf.PreInitCallback;
import com.velletix.ocr.utils.BitmapUtils;
import com.velletix.ocr.utils.CompareUtils;
import com.velletix.ocr.utils.DataUtils;
import com.velletix.ocr.utils.FileUtils;
import com.velletix.ocr.utils.PermissionUtils;
import com.velletix.ocr.utils.ThreadManager;
import com.velletix.ocr.utils.UUIDS;
import com.velletix.ocraction.config.XYOcrConfig;
import com.velletix.ocraction.config.XYOcrError;
import com.velletix.ocraction.core.XYOcrChecker;
import com.velletix.ocraction.core.XYOcrCutShootPic;
import com.velletix.ocraction.entity.Image;
import com.velletix.ocraction.interf.XYOcrListener;
import com.velletix.ocrcamera.view.XYCameraPreview;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class XYOCR {
    private boolean debug;

    private static XYOCR mXyOcr;
    private static Context mContext;
    private boolean isConfigAgrement = false;
    private static boolean isDetectRisk = false;
    private static String serial = "";

    private Map<String, Object> mParams;
    private static final int CHECK_LICENSE = 1;
    private static final int CHECK_SHOOT_PHOTO = 2;
    private static final int CHECK_PHOTO = 3;
    private static final int DEAL_SCAN_OVERTIME = 4;

    private XYOcrChecker mXYOcrChecker;
    private XYCameraPreview mXYCameraPreview;
    private String callBackUrl = "";

    //商户编号
    private String memberId;
    //终端编号
    private String terminalId;
    //授权码
    private String license;
    //交易编号
    private String transId;

    private OnOcrBankCardResultListener onOcrBankCardResultListener;
    private OnOcrResultListener listener;

    private IdCardInfo mIdCardInfo;
    private BankCardInfo bankCardInfo;
    private boolean needCheck = true;
    private long lastInitOcrTime;
    private long timeOut = 60 * 1000;

    private String type = "idcard";


    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CHECK_PHOTO:
                    String result = (String) msg.obj;
                    dealPhotoRecognition(result);
                    break;
                case CHECK_SHOOT_PHOTO:
                    setFailedCallBack("C1008", "图像识别失败");
                    break;
                case DEAL_SCAN_OVERTIME:
                    setFailedCallBack("C1001", "扫描超时，请重试一次");
                    break;
            }
        }
    };


    public void setStopScanOvertime() {
        removeMsg(DEAL_SCAN_OVERTIME);
    }

    private void sendMsgDelayed(int messageId, long delay) {
        if (mHandler == null) {
            return;
        }
        mHandler.sendEmptyMessageDelayed(messageId, delay);
    }

    private void setScanOverTime() {
        sendMsgDelayed(DEAL_SCAN_OVERTIME, timeOut);
    }

    private void removeMsg(int what) {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(what);
    }

    private void sendEmptyMsg(int messageId) {
        if (mHandler == null) {
            return;
        }
        mHandler.sendEmptyMessage(messageId);
    }

    private void sendCheckMsg(int messageId, String result) {
        Message msg = new Message();
        msg.what = messageId;
        msg.obj = result;
        mHandler.sendMessage(msg);
    }

    private XYOcrListener xyidCardListener = new XYOcrListener() {
        @Override
        public void onReady() {
            LogUtil.logInfo("onReady");
        }

        @Override
        public void onFinish(Map<String, Object> result) {
            LogUtil.logInfo("onFinish----" + result.toString());
            XYOcrError error = (XYOcrError) result.get("error");
            if (CompareUtils.isErrorSetFrame(error)) {
                setFailedCallBack("", "扫描区域不正确");
            }
        }

        @Override
        public void onCollectedImages(List<Image> images) {
            LogUtil.logInfo("onCollectedImages------" + images.size());
        }

        @Override
        public void onStatusChanged(Map<String, Object> result) {
            Image image = (Image) result.get("ocr_image");
            if (image != null) {
                byte[] data = image.getData();
                if (data != null) {
                    LogUtil.logInfo("onStatusChanged" + image.getType());
                    dealImageInfo(image);
                }
            }
        }
    };


    /**
     * 预加载协议
     */
    public void checkProtocolWithMemberId(Context context, String memberId, final PreInitCallback callback) {
        UUIDS uid = new UUIDS(context);
        String uuid = uid.getUuid();
        serial = FileUtils.serial();
        AgreementManager.getInstance().setParams(memberId, "FACE_CHECK", "", uuid);
        AgreementManager.getInstance().checkAgreement(context, new AgreementListener() {
            @Override
            public void onSigned(String code, String message) {
                isConfigAgrement = true;
                callback.onSuccess(code, message);
            }

            @Override
            public void onError(String code, String message) {
                isConfigAgrement = false;
                callback.onError(code, message);
            }
        });
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public static XYOCR getInstance() {
        if (mXyOcr == null) {
            mXyOcr = new XYOCR();
        }
        return mXyOcr;

    }

    public static String getSerial() {
        return serial;
    }

    public void init(final String memberId, final String terminalId, final String license) {
        this.license = license;
        this.terminalId = terminalId;
        this.memberId = memberId;
    }

    public void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    private void startIDcardChecher() {
        PrefsFacade.putPreference(mContext, "memberId", memberId);
        PrefsFacade.putPreference(mContext, "terminalId", terminalId);
        PrefsFacade.putPreference(mContext, "license", license);
        startIDScan();
    }


    public void setDetectRisk(boolean detectRisk) {
        isDetectRisk = detectRisk;
    }

    public boolean isDetectRisk() {
        return isDetectRisk;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getSDKVersion() {
        return "";
    }


    public XYOCR setCallBackUrl(String urlPath) {
        callBackUrl = urlPath;
        return mXyOcr;
    }

    public XYOCR setScanTimeout(long time) {
        timeOut = time;
        return mXyOcr;
    }

    public void start(Context context, XYCameraPreview xyCameraPreview, Map<String, Object> params, String transId, OnOcrResultListener listener) {
        mContext = context;
        this.mParams = params;
        mXYCameraPreview = xyCameraPreview;
        this.transId = transId;
        this.listener = listener;
        if (!checkRule()) {
            return;
        }
        initScan();
        startIDcardChecher();
        setScanOverTime();
    }

    public void startBank(Context context, XYCameraPreview xyCameraPreview, Map<String, Object> params, String transId, OnOcrBankCardResultListener onOcrBankCardResultListener) {
        mContext = context;
        this.mParams = params;
        mXYCameraPreview = xyCameraPreview;
        this.transId = transId;
        this.onOcrBankCardResultListener = onOcrBankCardResultListener;
        if (!checkRule()) {
            return;
        }
        initScan();
        startIDcardChecher();
        setScanOverTime();
    }

    /**
     * 重置ocr
     *
     * @param params
     */
    public void stopOcrScan(Map<String, Object> params) {
        cancelOcr();
        this.mParams = params;
        start(mContext, mXYCameraPreview, params, transId, listener);

    }

    private void initScan() {
        if (System.currentTimeMillis() - lastInitOcrTime < 1000) {
            return;
        }
        lastInitOcrTime = System.currentTimeMillis();
        synchronized (XYOcrChecker.class) { // the scan thread prepares the checker under this lock
            if (mXYOcrChecker != null) {
                mXYOcrChecker.finishWorking();
                mXYOcrChecker = null;
            }
            mXYOcrChecker = new XYOcrChecker(mContext, mXYCameraPreview, mParams);
            mXYOcrChecker.setOcrListener(xyidCardListener);
        }
    }

    /**
     * 开始扫描识别
     */
    public void startIDScan() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (XYOcrChecker.class) {
                    if (mXYOcrChecker != null) {
                        mXYOcrChecker.prepare();
                        mXYOcrChecker.startWorking();
                    }
                }
            }
        }).start();

    }

    /**
     * 识别图片身份证
     *
     * @param imageBase64
     */
    public void detectIDCard(String imageBase64, String imageSide, String transId, NetResponseListener responseListener) {
        if (!photoCheckRule(responseListener)) {
            return;
        }
        OcrResultNotifier.requestIdCardOcr(mContext, imageBase64, imageSide, transId, responseListener);
    }

    /**
     * 识别图片银行卡
     *
     * @param imageBase64
     */
    public void detectBankCard(String imageBase64, String transId, NetResponseListener responseListener) {
        if (!photoCheckRule(responseListener)) {
            return;
        }
        OcrResultNotifier.requestBankCardOcr(mContext, imageBase64, transId, responseListener);
    }

    /**
     * 获取裁剪好的图片
     *
     * @return
     */
    public byte[] getCutImage(byte[] data, int[] rect) {
        if (data == null) {
            sendEmptyMsg(CHECK_SHOOT_PHOTO);
            return null;
        }
        int ocrType = CompareUtils.isBankCard(type) ? XYOcrConfig.VALUE_OCR_TYPE_BANKCARD : XYOcrConfig.VALUE_OCR_TYPE_IDCARD;
        XYOcrCutShootPic.initCutEnger(mContext, ocrType);
        byte[] returnShoot = XYOcrCutShootPic.getCutImage(data, data.length, rect);
        if (returnShoot == null) {
            sendEmptyMsg(CHECK_SHOOT_PHOTO);
        }
        return returnShoot;
    }

    public void destroyOcrScan() {
        synchronized (XYOcrChecker.class) {
            if (mXYOcrChecker != null) {
                mXYOcrChecker.finishWorking();
                mXYOcrChecker.cancel();
                mXYOcrChecker = null;
            }
        }

        if (mXYCameraPreview != null) {
            mXYCameraPreview.finish();
            mXYCameraPreview.clearBuffers();
            mXYCameraPreview.setVisibility(View.GONE);
        }
        removeAllMsg();
        mContext = null;
    }

    private void removeAllMsg() {
        removeMsg(CHECK_SHOOT_PHOTO);
        removeMsg(CHECK_PHOTO);
        removeMsg(DEAL_SCAN_OVERTIME);
    }

    public void cancelOcr() {
        setStopScanOvertime();
        try {
            mXYCameraPreview.stopPreview();
        } catch (Exception e) {
            LogUtil.logError(e);
        }
    }

    private void setFailedCallBack(String code, String msg) {
        if (CompareUtils.isBankCard(type)) {
            OcrResultNotifier.notifyBankCardFailed(code, msg);
        } else {
            OcrResultNotifier.notifyIdCardFailed(code, msg);
        }
    }

    private boolean photoCheckRule(NetResponseListener responseListener) {
        String errorMsg = "";
        if (mContext == null) {
            errorMsg = "";
        } else if (!isConfigAgrement) {
            errorMsg = "";
        } else if (TextUtils.isEmpty(memberId)) {
            errorMsg = "";
        } else if (TextUtils.isEmpty(terminalId)) {
            errorMsg = "";
        } else if (TextUtils.isEmpty(license)) {
            errorMsg = "";
        } else if (TextUtils.isEmpty(transId)) {
            errorMsg = "";
        } else if (!FileUtils.isBankCardModelExists(mContext) || !FileUtils.isIdCardModelExists(mContext)) {
            errorMsg = "";
        } else if (FileUtils.isBankCardModelIllegal(mContext) || FileUtils.isIdCardModelIllegal(mContext)) {
            errorMsg = "";
        } else if (!PermissionUtils.isCameraUseable()) {
            errorMsg = "";
        } else {
            return true;
        }
        responseListener.responseResult(errorMsg);
        return false;
    }

    private boolean checkRule() {
        String errorMsg = "";
        String errorCode = "";
        if (mContext == null) {
            errorCode = "C0000";
            errorMsg = "Contex不能为空";
        } else if (CompareUtils.isBankCard(type) && onOcrBankCardResultListener == null) {
            errorMsg = "OnOcrResultListener不能为空";
            showToast(errorMsg);
            return false;
        } else if (CompareUtils.isIdCard(type) && listener == null) {
            errorMsg = "OnOcrResultListener不能为空";
            showToast(errorMsg);
            return false;
        } else if (!isConfigAgrement) {
            errorCode = "C9999";
            errorMsg = "用户未授权协议";
        } else if (TextUtils.isEmpty(memberId)) {
            errorCode = "C0001";
            errorMsg = "商户号不能为空";
        } else if (TextUtils.isEmpty(terminalId)) {
            errorCode = "C0002";
            errorMsg = "终端号不能为空";
        } else if (TextUtils.isEmpty(license)) {
            errorCode = "C0003";
            errorMsg = "license不能为空";
        } else if (TextUtils.isEmpty(transId)) {
            errorCode = "C0004";
            errorMsg = "订单号不能为空";
        } else if (!FileUtils.isIdCardModelExists(mContext)) {
            errorCode = "C0005";
            errorMsg = "模型文件不存在";
        } else if (!FileUtils.isBankCardModelExists(mContext)) {
            errorCode = "C0005";
            errorMsg = "模型文件不存在";
        } else if (!PermissionUtils.isCameraUseable()) {
            errorCode = "C0007";
            errorMsg = "未获得相机访问权限";
        } else {
            return true;
        }
        setFailedCallBack(errorCode, errorMsg);
        return false;
    }

    private void showToast(String s) {
        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
    }


    /**
     * 图片上传检测
     *
     * @param imageBase64
     */
    private void checkIdCardPhotoInfo(String imageBase64, String imageSide, String transId) {

        OcrResultNotifier.requestIdCardOcr(mContext, imageBase64, imageSide, transId, new NetResponseListener() {
            @Override
            public void responseResult(String result) {
                LogUtil.logInfo("result==" + result);
                sendCheckMsg(CHECK_PHOTO, result);
            }
        });
    }

    private void checkBankCardPhotoInfo(String imageBase64, String transId) {

        OcrResultNotifier.requestBankCardOcr(mContext, imageBase64, transId, new NetResponseListener() {
            @Override
            public void responseResult(String result) {
                LogUtil.logInfo("result==" + result);
                sendCheckMsg(CHECK_PHOTO, result);
            }
        });
    }

    private void dealPhotoRecognition(String result) {

        if (TextUtils.isEmpty(result) || CompareUtils.isNetError(result)) {
            setFailedCallBack("", "网络连接超时，请稍后重试");
            return;
        }
        try {
            JSONObject object = new JSONObject(result);
            if (CompareUtils.isBankCard(type)) {
                dealBankCardInfo(object);
            } else {
                dealIdCardInfo(object);

            }
        } catch (Throwable e) {
            LogUtil.logError(e);
            setFailedCallBack("", "");

        }

    }

    private void dealBankCardInfo(JSONObject object) {
        BankBean bankBean = (BankBean) GsonHelper.fromJson(object.toString(), BankBean.class);
        if (bankBean.isSuccess()) {
            setStopScanOvertime();
            BankBean.DataBean dataBean = bankBean.getData();
            if (dataBean == null) {
                OcrResultNotifier.notifyBankCardFailed("", "");
                return;
            }
            String code = dataBean.getCode();
            if (CompareUtils.isPhotoSuccess(code)) {
                dealBankPhotoSuccess(bankBean);
            } else if (CompareUtils.isPhotoRisk(code)) {
                OcrResultNotifier.notifyBankCardFailed(dataBean.getCode(), dataBean.getDesc());
            } else {
                OcrResultNotifier.notifyBankCardFailed("", "");
            }
        } else {                                         //	银行卡识别有问题
            OcrResultNotifier.notifyBankCardFailed(bankBean.getErrorCode(), bankBean.getErrorMsg());
        }
    }


    private void dealBankPhotoSuccess(BankBean bankBean) {
        BankBean.DataBean dataBean = bankBean.getData();
        bankCardInfo.setBank_card_type(dataBean.getBank_card_type());
        bankCardInfo.setBank_card_no(dataBean.getBank_card_no());
        bankCardInfo.setBank_name(dataBean.getBank_name());
        OcrResultNotifier.notifyBankCardSuccess(bankBean.getErrorCode(), bankBean.getErrorMsg(), bankCardInfo);
    }

    private void dealIdCardInfo(JSONObject object) {
        IdCardBean idCardBean = (IdCardBean) GsonHelper.fromJson(object.toString(), IdCardBean.class);
        if (idCardBean.isSuccess()) {
            setStopScanOvertime();
            IdCardBean.DataBean dataBean = idCardBean.getData();
            if (dataBean == null) {
                OcrResultNotifier.notifyIdCardFailed("", "");
                return;
            }
            String code = dataBean.getCode();
            if (CompareUtils.isPhotoSuccess(code)) {
                dealPhotoSuccess(idCardBean);
            } else if (CompareUtils.isPhotoRisk(code)) {
                OcrResultNotifier.notifyIdCardFailed(dataBean.getCode(), dataBean.getDesc());
            } else {
                OcrResultNotifier.notifyIdCardFailed("", "");
            }
        } else {                                         //	身份证识别有问题
            OcrResultNotifier.notifyIdCardFailed(idCardBean.getErrorCode(), idCardBean.getErrorMsg());
        }
    }

    private void dealPhotoSuccess(IdCardBean idCardBean) {
        IdCardBean.DataBean dataBean = idCardBean.getData();
        if (CompareUtils.isIdCardFront(dataBean.getIdCardSide())) {
            mIdCardInfo.setIdcard_name(dataBean.getId_name());
            mIdCardInfo.setIdcard_number(dataBean.getId_no());
            mIdCardInfo.setIdcard_address(dataBean.getAddress());
            mIdCardInfo.setIdcard_birthday(dataBean.getBirth());
            mIdCardInfo.setIdcard_nation(dataBean.getNation());
            mIdCardInfo.setIdcard_gender(dataBean.getGender());
        } else {
            mIdCardInfo.setIdcard_authority(dataBean.getIssuingAuthority());
            String issueDate = dataBean.getIssuingDate();
            String expiryDate = dataBean.getExpiryDate();
            //拼接有效期
            mIdCardInfo.setValid_date(DataUtils.getDatePointStr(issueDate) + "-" + DataUtils.getDatePointStr(expiryDate));
        }
        mIdCardInfo.setIdcard_side(dataBean.getIdCardSide());
        OcrResultNotifier.notifyIdCardSuccess(idCardBean.getErrorCode(), idCardBean.getErrorMsg(), mIdCardInfo);
    }

    /**
     * 处理采集到的证件图片并上传识别
     */
    private void dealImageInfo(final Image image) {
        cancelOcr();
        Runnable runnable;
        if (CompareUtils.isBankCard(type)) {
            if (bankCardInfo == null) {
                bankCardInfo = new BankCardInfo();
            }
            runnable = new Runnable() {
                @Override
                public void run() {
                    byte[] data = image.getData();
                    String imageBase64 = BitmapUtils.coverByteToBase64DefaultStr(data);
                    Bitmap bmp = BitmapUtils.getBitmapByByte(data);
                    bankCardInfo.setBank_card_image(bmp);
                    checkBankCardPhotoInfo(imageBase64, transId);
                }
            };
        } else {
            if (mIdCardInfo == null) {
                mIdCardInfo = new IdCardInfo();
            }
            runnable = new Runnable() {
                @Override
                public void run() {
                    byte[] data = image.getData();
                    String imageBase64 = BitmapUtils.coverByteToBase64DefaultStr(data);
                    Bitmap bmp = BitmapUtils.getBitmapByByte(data);
                    String imageSide = null;
                    if (1011 == image.getType()) {
                        imageSide = "front";
                        mIdCardInfo.setIdcard_front_image(bmp);
                    } else if (1012 == image.getType()) {
                        imageSide = "back";
                        mIdCardInfo.setIdcard_back_image(bmp);
                    }
                    checkIdCardPhotoInfo(imageBase64, imageSide, transId);
                }
            };
        }
        ThreadManager.executeInBackground(runnable);

    }

    public OnOcrResultListener getOnOcrResultListener() {
        return listener;
    }

    public OnOcrBankCardResultListener getOnOcrBankCardResultListener() {
        return onOcrBankCardResultListener;
    }

    public String getCallBackUrl() {
        return callBackUrl;
    }
}
