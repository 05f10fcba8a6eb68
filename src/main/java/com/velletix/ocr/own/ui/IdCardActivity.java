/*
 * Runs a two-sided ID card capture screen: the expected side is scanned live through the XYOCR
 * SDK, or shot manually in ScanPictureActivity and then uploaded. Live results arrive in
 * onOcrResultListener. Manual shots come back through onActivityResult, are cut and checked on a
 * worker thread, uploaded by submitImage, and parsed on the main thread through handler. isFront
 * picks the side being worked on, and haFront and haBack record which sides have succeeded. Once
 * both are set, the merged IdCardInfo goes to OcrInit.setSuccessCallBack and the activity
 * finishes. Each failure clears the current side's flag, and the shoot button is re-enabled 300 ms
 * later.
 */
package com.velletix.ocr.own.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velletix.ocr.XYOCR;
import com.velletix.ocr.agrement.agrementhttp.GsonHelper;
import com.velletix.ocr.agrement.agrementutils.LogUtil;
import com.velletix.ocr.agrement.ui.ThrottledClickListener;
import com.velletix.ocr.entity.IdCardBean;
import com.velletix.ocr.entity.IdCardInfo;
import com.velletix.ocr.interf.NetResponseListener;
import com.velletix.ocr.interf.OnOcrResultListener;
import com.velletix.ocr.own.OcrInit;
import com.velletix.ocr.own.R;
import com.velletix.ocr.own.XYOCRSDK;
import com.velletix.ocr.own.utils.DataCompareUtils;
import com.velletix.ocr.own.utils.StatusBar;
import com.velletix.ocr.own.utils.ViewUtils;
import com.velletix.ocr.own.view.OverlayView;
import com.velletix.ocr.utils.BitmapUtils;
import com.velletix.ocr.utils.CompareUtils;
import com.velletix.ocr.utils.DataUtils;
import com.velletix.ocr.utils.FileUtils;
import com.velletix.ocr.utils.PermissionUtils;
import com.velletix.ocr.utils.ThreadManager;
import com.velletix.ocraction.config.XYOcrConfig;
import com.velletix.ocraction.config.XYOcrIdCardType;
import com.velletix.ocraction.util.ScreenUtils;
import com.velletix.ocrcamera.view.XYCameraPreview;

import java.util.HashMap;

import org.json.JSONObject;

public class IdCardActivity extends AbsGoHomeActivity {
    /**
     * Flips after each successful side: false after the front, true after the back. It also
     * chooses the scan parameters, overlay tip, request code and image views.
     */
    private boolean isFront = true;//识别或拍摄的是否是身份证正面信息
    /**
     * Set when the back side is recognized, and cleared by showFailImage while the back is the
     * current side. The flow ends only when this and haFront are both true.
     */
    private boolean haBack = false;
    private boolean haFront = false;
    /**
     * These message codes are matched in handleMessage and purged in onPause, so no delayed
     * message outlives the paused screen.
     */
    private int HANDLE_CODE_CHECKPHOTOINFO = 1;        //根据拍摄的图片调接口获取识别信息
    private int HANDLE_CODE_TAKEBUTTON_CLICK = 2;     //延时恢复拍摄按钮可用
    private int HANDLE_CODE_SHOOTPICEMPTY = 3;         //拍摄的图片为空
    private ImageView mIdCardPhoto;//拍摄的身份证头像面信息
    private LinearLayout ll_title;
    private ImageView mBackIdCardPhoto;//拍摄的身份证国徽面信息
    public ImageView imgFrontDefault;
    public ImageView imgBackDefault;


    private XYCameraPreview mPreview;//相机视图
    private ProgressBar mCameraPgBar;//加载等待
    private ImageView mImgBack;//返回按钮
    private TextView tvTakePhoto;
    private ImageView imgOpenLamp;//打开闪光灯

    private IdCardInfo mIdCardInfo;//用于记录识别到的图片信息
    private Bitmap mFailedBitmap;//识别失败时记录的图片
    /**
     * Set before onResume runs after a manual shot, so onResume does not restart auto scanning
     * during the upload. dealShootInfo(String) and onPause clear it.
     */
    private boolean mTakePicUpload = false;//是否已经拍摄图片上传，上传成功或上传失败都算
    /**
     * One-element array used as an out-parameter that getCutImage fills with the detected side
     * type. dealShootInfo(Intent) accepts 1 for the front and 2 for the back.
     */
    private int[] outType = new int[1];//SDK返回的拍摄图片类型 ：0：默认，1：身份证正面人像面 ,2：身份证反面国徽面
    private String memberId;
    private String transId;
    private String terminalId;
    private String license;
    private boolean isLampOpen = false;

    private OverlayView mOverlayView;//扫描框设置
    private ImageView mFailedIdcardPhoto;

    /**
     * The null check lets this run before initView has bound the button.
     */
    private void setTackPhotoStatus(boolean enabled) {
        if (tvTakePhoto == null) {
            return;
        }
        tvTakePhoto.setEnabled(enabled);
    }

    /**
     * Created while the activity is constructed on the main thread, so messages sent from upload
     * callbacks are handled there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLE_CODE_CHECKPHOTOINFO) {
                String resultStr = (String) msg.obj;
                LogUtil.logInfo("resultStr：" + resultStr);
                dealShootInfo(resultStr);
            } else if (msg.what == HANDLE_CODE_TAKEBUTTON_CLICK) {
                setTackPhotoStatus(true);
            } else if (msg.what == HANDLE_CODE_SHOOTPICEMPTY) {
                setTackPhotoStatus(true);
                stopOcrScan();
                showFailImage("图像识别失败", false);
            }
        }
    };

    /**
     * Receives results of the SDK's automatic live scan, which runs alongside the manual shot
     * path.
     */
    private OnOcrResultListener onOcrResultListener = new OnOcrResultListener() {

        @Override
        public void onSuccess(String code, String message, IdCardInfo data) {
            //拍摄按钮不可见时不显示任何结果到界面上
            if (isFinishing() || (tvTakePhoto != null && tvTakePhoto.getVisibility() != View.VISIBLE)) {
                return;
            }
            // Created lazily because either the live scan or the manual path may produce the first
            // result.
            if (mIdCardInfo == null) {
                mIdCardInfo = new IdCardInfo();
            }
            // The side comes from the SDK result, not from isFront. A back read while the front is
            // expected is still stored as the back, and isFront is then reset to true.
            if (CompareUtils.isIdCardFront(data.getIdcard_side())) {
                showImage(data.getIdcard_front_image(), false, "", true);
                mIdCardInfo.setIdcard_front_image(data.getIdcard_front_image());
                mIdCardInfo.setIdcard_name(data.getIdcard_name());
                mIdCardInfo.setIdcard_number(data.getIdcard_number());
                mIdCardInfo.setIdcard_address(data.getIdcard_address());
                mIdCardInfo.setIdcard_birthday(data.getIdcard_birthday());
                mIdCardInfo.setIdcard_nation(data.getIdcard_nation());
                mIdCardInfo.setIdcard_gender(data.getIdcard_gender());
                isFront = false;
                haFront = true;
            } else {
                showImage(data.getIdcard_back_image(), false, "", true);
                mIdCardInfo.setIdcard_back_image(data.getIdcard_back_image());
                mIdCardInfo.setIdcard_authority(data.getIdcard_authority());
                mIdCardInfo.setValid_date(data.getValid_date());
                haBack = true;
                isFront = true;
            }
            mIdCardInfo.setIdcard_side(data.getIdcard_side());
            // With both sides read, the button is disabled and the SDK cancelled before the merged
            // info is handed on and the screen closes.
            if (haFront && haBack) {
                setTackPhotoStatus(false);
                cancelOcr();
                // 回调 mIdCardInfo
                OcrInit.setSuccessCallBack(mIdCardInfo);
                finish();

            } else {
                //暂停扫描
                stopOcrScan();
                // stopOcrScan rebuilds its parameters from the updated isFront, so the SDK is
                // re-armed for the side still missing.
                handler.sendEmptyMessageDelayed(HANDLE_CODE_TAKEBUTTON_CLICK, 300);
            }
        }

        @Override
        public void onFailed(String code, String errorMsg) {
            //拍摄按钮不可见时不显示任何结果到界面上
            if (isFinishing() || (tvTakePhoto != null && tvTakePhoto.getVisibility() != View.VISIBLE)) {
                return;
            }
            dealScanFailed(code, errorMsg);
            LogUtil.logInfo("errorMsg==" + errorMsg);
        }

        @Override
        public void ocrSdkDidStart() {
            //拍摄按钮不可见时不显示任何结果到界面上
            if (isFinishing() || (tvTakePhoto != null && tvTakePhoto.getVisibility() != View.VISIBLE)) {
                return;
            }
            // The progress bar and button change on the UI thread because this callback may come
            // from another thread.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mCameraPgBar.setVisibility(View.VISIBLE);
                    setTackPhotoStatus(false);
                }
            });
        }
    };

    /**
     * Maps an upload response to one outcome, checked in this order. Empty text or a network error
     * gives a timeout message. A successful response with no data gives a generic error. A
     * photo-success code fills the fields. A risk code shows its description, and any other code
     * shows a recognition failure. A failed response with an over-limit code closes the screen;
     * otherwise its errorMsg is shown. Any exception is logged and reported as a generic error.
     */
    private void dealShootInfo(String resultStr) {
        // Cleared first so that a later onResume restarts live scanning whatever the outcome.
        mTakePicUpload = false;

        if (TextUtils.isEmpty(resultStr) || CompareUtils.isNetError(resultStr)) {
            dealShootFail("网络连接超时，请稍后重试");
            return;
        }

        try {
            // Parsing through JSONObject first makes text that is not a JSON object throw, which
            // lands in the catch below.
            IdCardBean mIdCardBean = (IdCardBean) GsonHelper.fromJson(new JSONObject(resultStr).toString(), IdCardBean.class);
            if (mIdCardBean.isSuccess()) {
                IdCardBean.DataBean data = mIdCardBean.getData();
                if (data == null) {
                    dealShootFail("处理异常");
                    return;
                }
                if (CompareUtils.isPhotoSuccess(data.getCode())) {
                    dealShootSuccess(data);
                    return;
                }
                if (CompareUtils.isPhotoRisk(data.getCode())) {
                    dealShootFail(data.getDesc());
                    return;
                }
                dealShootFail("图像识别失败");


            } else {
                if (CompareUtils.isOverLimit(mIdCardBean.getErrorCode())) {
                    dealOverNumOrTime(mIdCardBean.getErrorCode(), "操作频繁，请稍后再试");
                    return;
                }
                dealShootFail(mIdCardBean.getErrorMsg());

            }
        } catch (Throwable e) {
            LogUtil.logError(e);
            dealShootFail("处理异常");

        }

    }

    /**
     * The code "C1001" counts as a scan timeout. Timeouts, over-limit codes and codes that
     * isClosePage accepts close the screen with a toast. Any other code only toasts, re-arms the
     * scan and re-enables the button after 300 ms.
     */
    private void dealScanFailed(String code, String errorMsg) {

        boolean isOverTime = TextUtils.equals("C1001", code);
        if (isOverTime || CompareUtils.isOverLimit(code)) {
            dealOverNumOrTime(code, isOverTime ? "扫描超时，请重试一次" : "操作频繁，请稍后再试");
        } else if (DataCompareUtils.isClosePage(code)) {
            dealOverNumOrTime(code, errorMsg);
        } else {
            showToast(errorMsg);
            stopOcrScan();
            handler.sendEmptyMessageDelayed(HANDLE_CODE_TAKEBUTTON_CLICK, 300);
        }
    }

    /**
     * Needs mIdCardInfo to already exist, which dealShootInfo(Intent) guarantees. The side images
     * were stored there from the original photo, so only text fields are copied here.
     */
    private void dealShootSuccess(IdCardBean.DataBean dataBean) {
        if (isFront) {
            mIdCardInfo.setIdcard_name(dataBean.getId_name());
            mIdCardInfo.setIdcard_number(dataBean.getId_no());
            mIdCardInfo.setIdcard_address(dataBean.getAddress());
            mIdCardInfo.setIdcard_birthday(dataBean.getBirth());
            mIdCardInfo.setIdcard_nation(dataBean.getNation());
            mIdCardInfo.setIdcard_gender(dataBean.getGender());
            haFront = true;
            isFront = false;
        } else {
            mIdCardInfo.setIdcard_authority(dataBean.getIssuingAuthority());
            String start = dataBean.getIssuingDate();
            String end = dataBean.getExpiryDate();

            // Both dates go through DataUtils.getDatePointStr and are joined with "-". The valid
            // date takes the form "<start>-<end>".
            mIdCardInfo.setValid_date(DataUtils.getDatePointStr(start) + "-" + DataUtils.getDatePointStr(end));
            haBack = true;
            isFront = true;
        }
        mIdCardInfo.setIdcard_side(dataBean.getIdCardSide());
        if (haFront && haBack) {
            setTackPhotoStatus(false);
            cancelOcr();
            // 回调 mIdCardInfo
            OcrInit.setSuccessCallBack(mIdCardInfo);
            finish();
        } else {
            stopOcrScan();
            handler.sendEmptyMessageDelayed(HANDLE_CODE_TAKEBUTTON_CLICK, 300);
        }
    }

    /**
     * Marks the current side failed with a toast, re-arms the scan for the same side and
     * re-enables the button after 300 ms.
     */
    private void dealShootFail(String msg) {
        showFailImage(msg, true);
        stopOcrScan();
        handler.sendEmptyMessageDelayed(HANDLE_CODE_TAKEBUTTON_CLICK, 300);
    }

    /**
     * Clears the success flag of the side being retried and shows that side's placeholder drawable
     * in the failure view.
     */
    private void showFailImage(String msg, boolean showToast) {
        if (isFront) {
            haFront = false;
            showImage(BitmapFactory.decodeResource(getResources(), R.drawable.icon_idcard_front), true, msg, showToast);
        } else {
            haBack = false;
            showImage(BitmapFactory.decodeResource(getResources(), R.drawable.icon_idcard_back), true, msg, showToast);
        }
    }

    /**
     * Covers fatal outcomes: hides the spinner, shows the message and closes the screen.
     */
    private void dealOverNumOrTime(String code, String errorMsg) {
        mCameraPgBar.setVisibility(View.GONE);
        showToast(errorMsg);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xyown_idcard);
        initData();
        initView();
        setClickListener();
    }

    /**
     * Scanning starts only when no manual upload is in flight. It is posted to the overlay view so
     * that the overlay geometry read by setParamMap is in place.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!mTakePicUpload) {
            mOverlayView.post(new Runnable() {

                @Override
                public void run() {
                    initOcr();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.logInfo("XYOCRActivity", "onActivityResult: requestCode=" + requestCode);
        // Codes 1 and 2 are the front and back requests sent by goTakePhoto.
        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == RESULT_OK && data != null) {
                LogUtil.logInfo("onActivityResult :" + data.toString());
                mTakePicUpload = true;//onResume紧随其后，上传期间不重启自动扫描
                // Decoding, cutting and uploading run on a ThreadManager worker, away from the
                // main thread.
                ThreadManager.execute(new Runnable() {

                    @Override
                    public void run() {
                        dealShootInfo(data);
                    }
                });

            } else if (resultCode == RESULT_CANCELED) {
                setTackPhotoStatus(true);
                showToast("用户取消拍摄");
            }
        }
    }

    /**
     * Runs on a worker thread. It stores the original photo for the current side, shows it,
     * restarts the preview and the spinner, then cuts the cropped photo to check the side.
     */
    private void dealShootInfo(Intent data) {
        if (mIdCardInfo == null) {
            mIdCardInfo = new IdCardInfo();
        }
        String filePath = data.getStringExtra("take_photo_cut_url");
        Bitmap cutBitmap = BitmapUtils.getBitmapFormFile(filePath);
        String originalPath = data.getStringExtra("take_photo_original_url");
        final Bitmap originalBitmap = BitmapUtils.getBitmapFormFile(originalPath);
        final String base64data = BitmapUtils.bitmapToBase64(cutBitmap);
        // The original photo is stored before the side check, so a rejected shot still leaves its
        // bitmap in mIdCardInfo.
        if (isFront) {
            mIdCardInfo.setIdcard_front_image(originalBitmap);
        } else {
            mIdCardInfo.setIdcard_back_image(originalBitmap);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPreview != null) {
                    mPreview.start();
                }
                mCameraPgBar.setVisibility(View.VISIBLE);
                setTackPhotoStatus(false);
                mTakePicUpload = true;
                showImage(originalBitmap, false, null, true);
            }
        });
        byte[] bytes = BitmapUtils.bitmap2Bytes(cutBitmap);
        // getCutImage returns null when no card is found, and writes the detected side into
        // outType[0].
        byte[] cutImage = XYOCR.getInstance().getCutImage(bytes, outType);
        // A missing cut or a side mismatch, such as outType[0] == 2 while the front is expected,
        // deletes both temporary files and reports an empty shot. Only a match is uploaded, and
        // the files are then deleted in the upload callback.
        if (cutImage == null) {
            FileUtils.delFile(filePath);
            FileUtils.delFile(originalPath);
            handler.sendEmptyMessageDelayed(HANDLE_CODE_SHOOTPICEMPTY, 300);
        } else if (isFront && outType[0] == 1) {//提交正面
            //可以异步上传
            submitImage(filePath, originalPath, base64data);

        } else if (!isFront && outType[0] == 2) {//提交国徽面图像
            //可以异步上传
            submitImage(filePath, originalPath, base64data);

        } else {
            FileUtils.delFile(filePath);
            FileUtils.delFile(originalPath);
            handler.sendEmptyMessageDelayed(HANDLE_CODE_SHOOTPICEMPTY, 300);

        }
    }

    /**
     * The side string is fixed from isFront when the call is made. The response is passed to
     * handler and parsed on the main thread by dealShootInfo(String).
     */
    private void submitImage(final String path, final String originalpath, String data) {
        XYOCR.getInstance().detectIDCard(data, isFront ? "front" : "back", transId, new NetResponseListener() {
            @Override
            public void responseResult(String resultdata) {
                LogUtil.logInfo(resultdata);
                FileUtils.delFile(path);
                FileUtils.delFile(originalpath);
                sendMsg(HANDLE_CODE_CHECKPHOTOINFO, resultdata);
            }
        });
    }

    /**
     * Stops the SDK, frees the failure bitmap and drops queued messages. An upload response still
     * queued at this point is discarded, and onResume restarts live scanning.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mTakePicUpload = false;
        cancelOcr();
        recyclePic();
        showFailedPic(false);
        if (handler != null) {
            handler.removeMessages(HANDLE_CODE_CHECKPHOTOINFO);
            handler.removeMessages(HANDLE_CODE_TAKEBUTTON_CLICK);
            handler.removeMessages(HANDLE_CODE_SHOOTPICEMPTY);
        }

    }

    /**
     * Packs the raw response text into msg.obj. handleMessage casts it back to String.
     */
    private void sendMsg(int code, String resultStr) {
        Message msg = new Message();
        msg.what = code;
        msg.obj = resultStr;
        handler.sendMessage(msg);
    }

    /**
     * Without an intent the credentials stay null and are passed that way to XYOCR.init.
     */
    private void initData() {
        Intent mIntent = this.getIntent();
        if (mIntent == null) {
            return;
        }
        memberId = mIntent.getStringExtra("orc_memberId");
        terminalId = mIntent.getStringExtra("orc_terminalID");
        transId = mIntent.getStringExtra("ocr_transId");
        license = mIntent.getStringExtra("orc_license");
    }

    private void initView() {

        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        mIdCardPhoto = (ImageView) findViewById(R.id.img_xyown_front_idcard_photo);
        mBackIdCardPhoto = (ImageView) findViewById(R.id.img_xyown_back_idcard_photo);
        imgFrontDefault = (ImageView) findViewById(R.id.img_xyown_front_default);
        imgBackDefault = (ImageView) findViewById(R.id.img_xyown_back_default);
        mPreview = (XYCameraPreview) findViewById(R.id.xycp_xyown_camera_preview);//相机视图
        mCameraPgBar = (ProgressBar) findViewById(R.id.pgbar_xyown_camera_loadding);
        mImgBack = (ImageView) findViewById(R.id.img_xyown_back_arrow);//返回键
        tvTakePhoto = (TextView) findViewById(R.id.tv_xyown_idcard_takephoto);//拍摄键
        imgOpenLamp = (ImageView) findViewById(R.id.img_open_idcard_lamp);
        mOverlayView = (OverlayView) findViewById(R.id.ov_xyown_overlay);//扫描框设置

        mFailedIdcardPhoto = (ImageView) findViewById(R.id.img_xyown_failed_idcard_photo);

        mPreview.setCameraFace(Camera.CameraInfo.CAMERA_FACING_BACK);

        // Posted so the scan layout is resized to the overlay's preview height once the overlay
        // can report it.
        mOverlayView.post(new Runnable() {

            @Override
            public void run() {
                RelativeLayout mView = (RelativeLayout) findViewById(R.id.layout_xyown_view_scan);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mView.getLayoutParams();
                lp.height = mOverlayView.getPreviewHeight(IdCardActivity.this);
                mView.setLayoutParams(lp);
            }
        });

        StatusBar.setColor(this, getResources().getColor(R.color.color_ocr_051021));
        StatusBar.setFontColor(this, false);
        // Top padding equal to the status bar height keeps the title clear of the colored status
        // bar.
        ll_title.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
    }

    /**
     * Configures the XYOCR singleton with credentials and the XYOCRSDK options on every call, sets
     * the overlay tip and frame for the current side, then starts the live scan with
     * onOcrResultListener.
     */
    private void initOcr() {
        HashMap<String, Object> paramMap = setParamMap();
        XYOCR.getInstance().init(memberId, terminalId, license);
        XYOCR.getInstance().setDetectRisk(XYOCRSDK.getInstance().isDetectRisk());
        XYOCR.getInstance().setCallBackUrl(XYOCRSDK.getInstance().getBackUrl());
        XYOCR.getInstance().setDebug(XYOCRSDK.getInstance().isDebug());
        XYOCR.getInstance().setType("idcard");
        mOverlayView.setText(isFront ? R.string.scan_tip_front : R.string.scan_tip_back, Color.WHITE);
        mOverlayView.setImage(isFront ? 1 : 2, isFront ? R.drawable.icon_head_emblem_bg : R.drawable.icon_national_emblem_bg);
        XYOCR.getInstance().start(this, mPreview, paramMap, transId, onOcrResultListener);

    }

    /**
     * Passes freshly built parameters, so the paused scan is tied to the side that isFront now
     * selects.
     */
    private void stopOcrScan() {
        mCameraPgBar.setVisibility(View.GONE);
        HashMap<String, Object> paramMap = setParamMap();
        mOverlayView.setText(isFront ? R.string.scan_tip_front : R.string.scan_tip_back, Color.WHITE);
        mOverlayView.setImage(isFront ? 1 : 2, isFront ? R.drawable.icon_head_emblem_bg : R.drawable.icon_national_emblem_bg);
        XYOCR.getInstance().stopOcrScan(paramMap);
    }

    /**
     * Builds a new map on each call from the current isFront and the overlay geometry. The frame y
     * is shifted by the overlay's offset on screen, and the frame height is twice the overlay
     * height: 300 becomes 600.0f.
     */
    private HashMap<String, Object> setParamMap() {
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("ocr_type", XYOcrConfig.VALUE_OCR_TYPE_IDCARD);
        if (isFront) {
            paramMap.put("ocr_idcard_type", XYOcrIdCardType.ID_CARD_FRONT);
        } else {
            paramMap.put("ocr_idcard_type", XYOcrIdCardType.ID_CARD_REVERSE);
        }
        /**
         * 屏幕参数
         */
        paramMap.put("frame_width", ScreenUtils.getScreenWidth(this));
        paramMap.put("frame_height", ScreenUtils.getScreenHeight(this));

        /**左边视图的位置坐标,起始点(X,Y)，和宽高(W,H)**/
        paramMap.put("frame_left_x", mOverlayView.getOverlayPointX());
        paramMap.put("frame_left_y", mOverlayView.getOverlayPointY() + ScreenUtils.getRelativeScreenHeight(mOverlayView));
        paramMap.put("frame_left_w", mOverlayView.getOverlayWidth());
        paramMap.put("frame_left_h", mOverlayView.getOverlayHeight() * 2f);
        return paramMap;
    }

    private void setClickListener() {
        mImgBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                IdCardActivity.this.onBackPressed();
            }
        });

        // Taps are ignored while the spinner shows an upload or scan in progress, or after both
        // sides are done.
        tvTakePhoto.setOnClickListener(new ThrottledClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mCameraPgBar.getVisibility() != View.VISIBLE && !(haFront && haBack))
                    goTakePhoto();
            }
        }));

        // Toggles the flash and keeps isLampOpen matching what was last sent to the preview.
        imgOpenLamp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLampOpen) {
                    isLampOpen = false;
                    mPreview.openLamp(isLampOpen);
                } else {
                    isLampOpen = true;
                    mPreview.openLamp(isLampOpen);
                }
            }
        });

    }

    /**
     * With permissions granted, it disables the button, calls setStopScanOvertime, and opens the
     * capture screen with request code 1 for the front or 2 for the back. Otherwise it only
     * requests permissions and the button stays enabled.
     */
    private void goTakePhoto() {
        if (PermissionUtils.checkPermission(this, PermissionUtils.needPermissions)) {
            setTackPhotoStatus(false);
            XYOCR.getInstance().setStopScanOvertime();
            Intent intent = new Intent(this, ScanPictureActivity.class);

            intent.putExtra("type", isFront ? "front" : "back");
            intent.putExtra("senodTitle", isFront ? getString(R.string.title_second_idcard_front) : getString(R.string.title_second_idcard_back));
            intent.putExtra("content", isFront ? getString(R.string.shoot_idcard_front) : getString(R.string.shoot_idcard_back));

            startActivityForResult(intent, isFront ? 1 : 2);
            // 关闭切换动画
            overridePendingTransition(0, 0);
        } else {
            PermissionUtils.requestPermission(this, PermissionUtils.needPermissions);
        }
    }

    /**
     * The front or back views are chosen from isFront when the runnable runs on the UI thread.
     */
    private void showImage(final Bitmap bitmap, final boolean isShowFail,
                           final String errorMessage, final boolean isShowToast) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFront) {
                    showImageInfo(isShowFail, mIdCardPhoto, imgFrontDefault, bitmap, errorMessage, R.string.toast_result_idcard_error_front, isShowToast);
                } else {
                    showImageInfo(isShowFail, mBackIdCardPhoto, imgBackDefault, bitmap, errorMessage, R.string.toast_result_idcard_error_back, isShowToast);
                }
            }
        });
    }

    /**
     * The parameter mIdCardPhoto hides the field of the same name. this.mIdCardPhoto in the check
     * below is the front view field, not the argument.
     */
    private void showImageInfo(boolean isShowFail, ImageView mIdCardPhoto, ImageView imgDefault, Bitmap bitmap,
                               String errorMessage, int errorId, boolean isShowToast) {
        if (isShowFail) {
            if (isShowToast) {
                showToast(TextUtils.isEmpty(errorMessage) ? getString(errorId) : errorMessage);
            }
            ViewUtils.showAnim(this, mIdCardPhoto, imgDefault);
            if (this.mIdCardPhoto != null) {
                mIdCardPhoto.setImageDrawable(null);
                // Remembers the stored photo of the failed side, so that onPause can recycle it
                // through recyclePic.
                mFailedBitmap = isFront ? mIdCardInfo.getIdcard_front_image() : mIdCardInfo.getIdcard_back_image();
                showFailedPic(true);
            }
        } else {
            mIdCardPhoto.setImageBitmap(bitmap);
            mIdCardPhoto.setAlpha(1.0f);
        }
    }

    private void showFailedPic(boolean isShow) {
    }

    /**
     * Posts to the UI thread so worker-thread paths such as dealShootInfo can show toasts.
     */
    private void showToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(IdCardActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Used before finishing after both sides succeed, and in onPause.
     */
    private void cancelOcr() {
        XYOCR.getInstance().cancelOcr();
        mCameraPgBar.setVisibility(View.GONE);
    }

    /**
     * Nulling the field after recycling keeps a second call from touching the recycled bitmap.
     */
    private void recyclePic() {
        if (mFailedBitmap != null && !mFailedBitmap.isRecycled()) {
            mFailedBitmap.recycle();
            mFailedBitmap = null;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Releases the SDK scan when the activity is destroyed, after the cancel in onPause.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        XYOCR.getInstance().destroyOcrScan();
    }

}
