package com.velletix.ocr.own.ui;

import android.app.Activity;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velletix.ocr.XYOCR;
import com.velletix.ocr.agrement.agrementhttp.GsonHelper;
import com.velletix.ocr.agrement.agrementutils.LogUtil;
import com.velletix.ocr.agrement.ui.ThrottledClickListener;
import com.velletix.ocr.entity.BankBean;
import com.velletix.ocr.entity.BankCardInfo;
import com.velletix.ocr.interf.NetResponseListener;
import com.velletix.ocr.interf.OnOcrBankCardResultListener;
import com.velletix.ocr.own.OcrInit;
import com.velletix.ocr.own.R;
import com.velletix.ocr.own.XYOCRSDK;
import com.velletix.ocr.own.utils.DataCompareUtils;
import com.velletix.ocr.own.utils.ViewUtils;
import com.velletix.ocr.own.view.OverlayView;
import com.velletix.ocr.utils.BitmapUtils;
import com.velletix.ocr.utils.CompareUtils;
import com.velletix.ocr.utils.FileUtils;
import com.velletix.ocr.utils.PermissionUtils;
import com.velletix.ocr.utils.ThreadManager;
import com.velletix.ocraction.config.XYOcrConfig;
import com.velletix.ocraction.util.ScreenUtils;
import com.velletix.ocrcamera.view.XYCameraPreview;

import java.util.HashMap;

import org.json.JSONObject;

public class BankCardActivity extends AbsGoHomeActivity{

    private XYCameraPreview mPreview;
    private ProgressBar mCameraPgBar;
    private ImageView imgBackArrow, imgBankPhoto, imgBankDefault, imgOpenLamp;
    private TextView tvTakePhoto;
    private String memberId, terminalId, transId, license;
    private OverlayView mOverlayView;
    private boolean mTakePicUpload = false;
    /**
     * Used as Message.what values on handler, and onPause removes all three.
     */
    private int HANDLE_CODE_CHECKPHOTOINFO = 1, HANDLE_CODE_TAKEBUTTON_CLICK = 2,HANDLE_CODE_SHOOTPICEMPTY = 3;
    private BankCardInfo bankInfo;
    private int[] outType = new int[1];
    private boolean isLampOpen = false; //闪光灯的开启或关闭，默认为关闭状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_xyown_bankcard);

        initData();
        initView();
        setClickListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so a photo returned with RESULT_OK has already
        // set the flag and auto-scanning stays off during its upload. The post delays initOcr
        // until the overlay has been laid out, because setParamMap reads its position and size.
        if(!mTakePicUpload){
            mOverlayView.post(new Runnable() {
                @Override
                public void run() {
                    initOcr();
                }
            });

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is cleared here, so any later resume restarts auto-scanning. All three delayed
        // messages are removed so none of them touches the views or restarts the button after the
        // screen has paused.
        mTakePicUpload = false;
        cancelOcr();

        if(handler != null){
            handler.removeMessages(HANDLE_CODE_CHECKPHOTOINFO);
            handler.removeMessages(HANDLE_CODE_TAKEBUTTON_CLICK);
            handler.removeMessages(HANDLE_CODE_SHOOTPICEMPTY);
        }
    }

    private void initOcr() {
        HashMap<String, Object> map = setParamMap();

        XYOCR.getInstance().init(memberId, terminalId, license);
        XYOCR.getInstance().setDetectRisk(XYOCRSDK.getInstance().isDetectRisk());
        XYOCR.getInstance().setCallBackUrl(XYOCRSDK.getInstance().getBackUrl());
        XYOCR.getInstance().setDebug(XYOCRSDK.getInstance().isDebug());
        XYOCR.getInstance().setType("bank");
        mOverlayView.setText(R.string.scan_tip_bankcard, Color.WHITE);
        XYOCR.getInstance().startBank(this, mPreview, map, transId, onOcrBankCardResultListener);
    }

    private HashMap<String,Object> setParamMap() {
        HashMap<String, Object> map = new HashMap<>();
        /**
         * 2:银行卡
         */
        map.put("ocr_type", XYOcrConfig.VALUE_OCR_TYPE_BANKCARD);
        /**
         * 扫描框的位置与大小
         */
        map.put("frame_width", ScreenUtils.getScreenWidth(this));
        map.put("frame_height", ScreenUtils.getScreenHeight(this));
        map.put("frame_left_x", mOverlayView.getOverlayPointX());
        map.put("frame_left_y", mOverlayView.getOverlayPointY() + ScreenUtils.getRelativeScreenHeight(mOverlayView));
        map.put("frame_left_w", mOverlayView.getOverlayWidth());
        map.put("frame_left_h", mOverlayView.getOverlayHeight() * 2f);
        return map;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.logInfo(BankCardActivity.class.getSimpleName(),"onActivityResult: requestCode="+requestCode);
        if(requestCode == 3){
            if(resultCode == Activity.RESULT_OK && data!= null){
                mTakePicUpload = true;//onResume紧随其后，上传期间不重启自动扫描
                ThreadManager.execute(new Runnable() {
                    @Override
                    public void run() {
                        dealShootInfo(data);
                    }
                });
            }else if (resultCode == Activity.RESULT_CANCELED){
                // On cancel, the button is enabled again, since goTakePhoto disabled it.
                setTackPhotoStatus(true);
                showToast("用户取消拍摄");
            }

        }
    }

    /**
     * Runs on a ThreadManager worker, so view changes go through runOnUiThread and results go
     * through the main-thread handler. The remote check always sends the photo read from the
     * cut-image file, and local cutting only decides whether that check happens.
     */
    private void dealShootInfo(Intent data) {
        if (bankInfo == null) {
            bankInfo = new BankCardInfo();
        }
        final String cutUrl = data.getStringExtra("take_photo_cut_url");
        final Bitmap bitmap = BitmapUtils.getBitmapFormFile(cutUrl);

        //原图路径
        String takePhotoOriginalImagePath = data.getStringExtra("take_photo_original_url");
        final Bitmap bitmapOriginal = BitmapUtils.getBitmapFormFile(takePhotoOriginalImagePath);

        final String photoBase64 = BitmapUtils.bitmapToBase64(bitmap);

        bankInfo.setBank_card_image(bitmap);
        //将拍照的图片显示到拍照区域
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mPreview != null){
                    mPreview.start();
                }
                mCameraPgBar.setVisibility(View.VISIBLE);
                setTackPhotoStatus(false);
                mTakePicUpload = true;
                showImage(bitmapOriginal, false, null, true);
            }
        });

        /**
         *  本地切边，失败则显示识别失败
         */
        byte[] bytes = BitmapUtils.bitmap2Bytes(bitmap);
        // outType is passed as a one-element array for getCutImage to fill. A null result deletes
        // both temp files and, after 300 ms, re-enables the button, stops scanning and shows the
        // failure image without a toast.
        byte[] cutImage = XYOCR.getInstance().getCutImage(bytes, outType);
        if(cutImage == null){
            FileUtils.delFile(cutUrl);
            FileUtils.delFile(takePhotoOriginalImagePath);
            handler.sendEmptyMessageDelayed(HANDLE_CODE_SHOOTPICEMPTY, 300);
            return;
        }

        // The temp files are deleted only after a response arrives, whatever it holds. The result
        // string is handed to the main thread for parsing.
        XYOCR.getInstance().detectBankCard(photoBase64, transId, new NetResponseListener() {
            @Override
            public void responseResult(String result) {
                FileUtils.delFile(cutUrl);
                FileUtils.delFile(takePhotoOriginalImagePath);
                sendMsg(HANDLE_CODE_CHECKPHOTOINFO, result);

            }
        }
        );
    }

    /**
     * 发送Handler消息
     *
     * @param code
     * @param obj
     */
    private void sendMsg(int code, String obj) {
        Message m = new Message();
        m.what = code;
        m.obj = obj;
        handler.sendMessage(m);
    }


    //银行卡识别成功
    private void dealShootSuccess(BankBean.DataBean dataBean) {
        // The image was stored in bankInfo by dealShootInfo; only the name, number and type come
        // from the response.
        bankInfo.setBank_name(dataBean.getBank_name());
        bankInfo.setBank_card_no(dataBean.getBank_card_no());
        bankInfo.setBank_card_type(dataBean.getBank_card_type());

        setTackPhotoStatus(false);
        cancelOcr();
        OcrInit.setSuccessCallBack(bankInfo);

        finish();
    }


    private void showImage(Bitmap bitmap, boolean isFailed, String errorMessage, boolean isShowToas) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showImageInfo(isFailed, imgBankPhoto, imgBankDefault, bitmap, errorMessage, R.string.toast_result_bank_error_front, isShowToas);
            }
        });
    }

    /**
     * 显示
     * @param isFailed  是否失败
     * @param imageView 图片框
     * @param imgClear  外面大一点的框
     * @param bitmap    需要显示的图片
     * @param errorMessage 错误信息
     * @param stringId  错误类型
     */
    private void showImageInfo(boolean isFailed,ImageView imageView, ImageView imgClear, Bitmap bitmap, String errorMessage, int stringId, boolean isShowToast) {
        if(isFailed){
            if(isShowToast){
                showToast(TextUtils.isEmpty(errorMessage) ? getString(stringId) : errorMessage);
            }
            //图像展示失败
            ViewUtils.showAnim(this,imageView, imgClear);
        }else{
            imageView.setImageBitmap(bitmap);
            imageView.setAlpha(1f);
        }
    }


    private void setTackPhotoStatus(boolean enable) {
        if (tvTakePhoto == null) {
            return;
        }
        tvTakePhoto.setEnabled(enable);
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        memberId = intent.getStringExtra("orc_memberId");
        terminalId = intent.getStringExtra("orc_terminalID");
        transId = intent.getStringExtra("ocr_transId");
        license = intent.getStringExtra("orc_license");
    }

    private void initView() {
        imgBankPhoto = (ImageView) findViewById(R.id.img_xyown_bank_photo);
        imgBankDefault = (ImageView) findViewById(R.id.img_xyown_bank_default);
        mPreview = (XYCameraPreview) findViewById(R.id.xycp_xyown_bank_camera_preview);
        mCameraPgBar = (ProgressBar) findViewById(R.id.pgbar_xyown_bank_camera_loadding);
        imgBackArrow = (ImageView) findViewById(R.id.img_xyown_bank_back_arrow);
        tvTakePhoto = (TextView) findViewById(R.id.tv_xyown_bank_takephoto);
        mOverlayView = (OverlayView) findViewById(R.id.ov_xyown_bank_overlay);
        imgOpenLamp = (ImageView) findViewById(R.id.img_open_back_lamp);
        mPreview.setCameraFace(Camera.CameraInfo.CAMERA_FACING_BACK);

        mOverlayView.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout mLineLayout = (RelativeLayout) findViewById(R.id.layout_xyown_bank_scan);
                RelativeLayout.LayoutParams mLinePa = (RelativeLayout.LayoutParams) mLineLayout.getLayoutParams();
                // Posted so the overlay has been measured before the scan-line layout takes its
                // preview height.
                mLinePa.height = mOverlayView.getPreviewHeight(BankCardActivity.this);
                mLineLayout.setLayoutParams(mLinePa);
            }
        });
    }

    /**
     * 设置点击事件，包括闪光灯开关
     */
    private void setClickListener() {
        imgBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankCardActivity.this.onBackPressed();
            }
        });
        tvTakePhoto.setOnClickListener(
                //防止快速重复点击
                new ThrottledClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A visible progress bar means a scan result or upload is in progress, so
                        // the click is ignored.
                        if (mCameraPgBar.getVisibility() == View.VISIBLE) {
                            return;
                        }
                        goTakePhoto();
                    }
                }));

        //闪光灯显示功能
        imgOpenLamp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the stored state and passes the new value to the preview. The
                // state starts off.
                if(isLampOpen){
                    isLampOpen = false;
                    mPreview.openLamp(isLampOpen);
                }else {
                    isLampOpen = true;
                    mPreview.openLamp(isLampOpen);
                }
            }
        });
    }

    private void goTakePhoto() {
        if(PermissionUtils.checkPermission(this, PermissionUtils.needPermissions)){
            setTackPhotoStatus(false);
            // Called before leaving for the capture screen, together with disabling the button, so
            // the button stays off until a result or cancel comes back.
            XYOCR.getInstance().setStopScanOvertime();
            Intent intent = new Intent(this, ScanPictureActivity.class);
            intent.putExtra("type", "bank");
            intent.putExtra("senodTitle", getString(R.string.title_second_bankcard));
            intent.putExtra("content", getString(R.string.scan_tip_bankcard));
            // Request code 3 must match the check in onActivityResult.
            startActivityForResult(intent, 3);
            overridePendingTransition(0, 0);//去掉Activity切换动画

        }else{
            PermissionUtils.requestPermission(this, PermissionUtils.needPermissions);
        }

    }

    /**
     * 处理扫描失败
     */
    private void dealScanFailed(String code, final String msg) {

        // C1001 and over-limit codes close the page with a fixed message, and codes accepted by
        // isClosePage close it with the server message. Any other code keeps the page open, stops
        // the scan and re-enables the button after 300 ms.
        if(TextUtils.equals("C1001", code) || CompareUtils.isOverLimit(code)){
            dealOverNumOrTime(code,TextUtils.equals("C1001", code) ? "扫描超时，请重试一次" : "操作频繁，请稍后再试");
            return;
        }

        if (DataCompareUtils.isClosePage(code)) {
            dealOverNumOrTime(code, msg);
            return;
        }

        showToast(msg);
        stopOcrScan();//停止扫描
        handler.sendEmptyMessageDelayed(HANDLE_CODE_TAKEBUTTON_CLICK, 300);
    }

    /**
     * 次数，时间超过限制
     *
     * @param code
     * @param msg
     */
    private void dealOverNumOrTime(String code, final String msg) {
        mCameraPgBar.setVisibility(View.GONE);
        showToast(msg);

        finish();
    }

    /**
     * 点击拍照的显示
     * @param errorMsg  错误信息
     */
    private void dealShootFail(String errorMsg) {
        showFailImage(errorMsg, true);
        stopOcrScan();
        handler.sendEmptyMessageDelayed(HANDLE_CODE_TAKEBUTTON_CLICK, 300);
    }

    /**
     * 显示失败图片
     * @param errorMsg
     */
    private void showFailImage(String errorMsg, boolean isShowToast) {
        showImage(BitmapFactory.decodeResource(getResources(), R.drawable.icon_idcard_back), true, errorMsg, isShowToast);
    }

    /**
     * Clearing the flag first means the next resume restarts auto-scanning, whichever branch below
     * is taken.
     */
    private void dealBankCardInfo(final String result) {
        mTakePicUpload = false;

        // An empty or network-error result is shown as a connection timeout.
        if (TextUtils.isEmpty(result) || CompareUtils.isNetError(result)) {
            dealShootFail("网络连接超时，请稍后重试");
            return;
        }

        try {
            // Parsing into a JSONObject first makes malformed text throw here. That exception, and
            // a null bean, both end in the catch with the generic failure message.
            JSONObject jsonObject = new JSONObject(result);
            BankBean baseBean = (BankBean) GsonHelper.fromJson(jsonObject.toString(), BankBean.class);
            if (baseBean.isSuccess()) {
                BankBean.DataBean mBankCardBean = baseBean.getData();
                if (mBankCardBean == null) {
                    dealShootFail("处理异常");
                    return;
                }

                String code = mBankCardBean.getCode();
                if (CompareUtils.isPhotoSuccess(code)) {
                    //扫描成功

                    dealShootSuccess(mBankCardBean);
                    return;

                } else if (CompareUtils.isPhotoRisk(code)) {
                    //扫描存在风险,
                    dealShootFail(mBankCardBean.getDesc());
                    return;
                }

                dealShootFail("图像识别失败");
                return;
            }

            // Only unsuccessful responses reach here. An over-limit code closes the page; any
            // other code shows the server's errorMsg and re-enables the button after 300 ms.
            if (CompareUtils.isOverLimit(baseBean.getErrorCode())) {
                String msg = "操作频繁，请稍后再试";
                dealOverNumOrTime(baseBean.getErrorCode(), msg);
                return;
            }
            dealShootFail(baseBean.getErrorMsg());
        } catch (Exception e) {
            LogUtil.logError(e);
            dealShootFail("处理异常");
        }
    }

    /***** 成员变量 *******/

    /**
     * 回调的handler
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLE_CODE_CHECKPHOTOINFO) {
                //处理银行卡识别结果
                String resultStr = (String) msg.obj;
                LogUtil.logInfo("resultStr："+resultStr);
                dealBankCardInfo(resultStr);
            } else if (msg.what == HANDLE_CODE_TAKEBUTTON_CLICK) {
                setTackPhotoStatus(true);
            }else if (msg.what == HANDLE_CODE_SHOOTPICEMPTY){
                setTackPhotoStatus(true);
                stopOcrScan();
                showFailImage("图像识别失败", false);
            }


        }
    };

    /**
     * 点击提示框
     *
     * @param msg
     */
    private void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BankCardActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private OnOcrBankCardResultListener onOcrBankCardResultListener = new OnOcrBankCardResultListener() {
        @Override
        public void onSuccess(String code, String msg, BankCardInfo recognizeInfo) {

            // Scan results are ignored once the activity is finishing, while the take-photo button
            // is not visible, or when no info is returned.
            if (isFinishing()) {
                return;
            }

            if (tvTakePhoto != null && tvTakePhoto.getVisibility() != View.VISIBLE) {
                return;
            }

            if(recognizeInfo == null){
                return;
            }
            setTackPhotoStatus(false);
            cancelOcr();
            OcrInit.setSuccessCallBack(recognizeInfo);
            finish();
        }

        @Override
        public void onFailed(String code, String msg) {
            if (isFinishing()) {
                return;
            }

            if (tvTakePhoto != null && tvTakePhoto.getVisibility() != View.VISIBLE) {
                return;
            }

            dealScanFailed(code,msg);
            LogUtil.logInfo("errorMsg==" + msg);
        }

        @Override
        public void ocrSdkDidStart() {
            if (isFinishing()) {
                return;
            }

            if (tvTakePhoto != null && tvTakePhoto.getVisibility() != View.VISIBLE) {
                return;
            }

            // This callback may arrive off the main thread, so the progress bar and button are
            // changed on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //展示加载的方式
                    mCameraPgBar.setVisibility(View.VISIBLE);
                    setTackPhotoStatus(false);
                }
            });
        }
    };

    /**
     * 取消自动扫描
     */
    private void cancelOcr() {
        XYOCR.getInstance().cancelOcr();
        mCameraPgBar.setVisibility(View.GONE);
    }

    /**
     * 停止扫描
     */
    private void stopOcrScan(){
        // Rebuilds the parameters from the current overlay geometry and resets the tip text before
        // the SDK stops the scan.
        mCameraPgBar.setVisibility(View.GONE);
        HashMap<String, Object> map = setParamMap();
        mOverlayView.setText(R.string.scan_tip_bankcard, Color.WHITE);
        XYOCR.getInstance().stopOcrScan(map);
    }

}
