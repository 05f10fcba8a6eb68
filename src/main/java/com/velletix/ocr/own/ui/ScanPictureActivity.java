/*
 * Shows a live camera preview, captures one JPEG, and on confirmation crops the region under an
 * on-screen mask, writes it to two files and returns both paths to the caller as an OK result.
 * onCreate opens the camera, the surface callbacks configure sizes and start the preview, and a
 * Timer re-runs autofocus until the shutter is tapped. The JPEG callback stores the bytes and
 * swaps the shutter bar for retake and confirm controls. Confirm runs saving on a worker thread,
 * and a main-looper Handler then delivers the result. The camera, timer and preview flags are
 * shared by the UI thread, timer threads and camera callbacks, and camera release and the timer's
 * autofocus tasks both lock the activity instance.
 */
package com.velletix.ocr.own.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velletix.ocr.agrement.agrementutils.LogUtil;
import com.velletix.ocr.agrement.ui.DisplayUtil;
import com.velletix.ocr.agrement.ui.ThrottledClickListener;
import com.velletix.ocr.own.R;
import com.velletix.ocr.own.config.XYOcrConstant;
import com.velletix.ocr.own.utils.XYCameraUtils;
import com.velletix.ocr.own.view.ProgressDialog;
import com.velletix.ocr.utils.BitmapUtils;
import com.velletix.ocr.utils.CompareUtils;
import com.velletix.ocr.utils.FileUtils;
import com.velletix.ocr.utils.ThreadManager;
import com.velletix.ocraction.util.ScreenUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ScanPictureActivity extends AbsGoHomeActivity implements SurfaceHolder.Callback {
    /**
     * Largest allowed gap between a candidate's width/height ratio and the target ratio in both
     * size pickers; with a 2.17 target, a 2.0 size is rejected and a 2.1 size is kept.
     */
    private static final double ASPECT_TOLERANCE = 0.15;

    private SurfaceView surfaceView;
    private Camera myCamera = null;
    /**
     * Starts true and is cleared once takePicture is issued or onPause runs; the shutter ignores
     * taps while it is false, and retake and surfaceCreated set it back.
     */
    private boolean isPreviewing = true;
    private SurfaceHolder mySurfaceHolder = null;
    private TextView camera_txt;
    private TextView content_txt;
    private ImageView backarrow, takePhoto, reTakePhoto, reconginize;
    private RelativeLayout scanPicture_option_ll, takePhoto_ll;
    /**
     * Sent to the camera as the "jpeg-quality" parameter in initParameters.
     */
    private int picQuality = 100;
    private Camera.Parameters myParameters = null;
    /**
     * Each is picked once by its size picker and reused by later initParameters calls, including
     * after the camera is reopened on resume.
     */
    private Camera.Size pictureSize, resolution;
    private int screenWidth;
    private int screenHeight;
    private TextView recentImage;
    private String imagePath = "";// path of the cropped image
    private String xyOriginalImagePath = "";// path of the original image
    private boolean iscanClick = false;
    private RotateAnimation animation = null;
    private TextView scanPictureTitle_tv;
    private ViewTreeObserver vto;
    private int recentImageHeight;
    private int recentImageWidth;

    private boolean isFocusing = false;

    /**
     * -1 means not looked up yet; getCameraId fills it lazily and getCameraInstance overwrites it
     * on every open.
     */
    private int cameraId = -1;

    /**
     * Drives periodic autofocus; releaseTimer cancels and nulls it, and each scheduling site
     * creates a new one because a cancelled Timer accepts no new tasks.
     */
    private Timer timer = null;

    private String shootType = null;

    private int maskWidth;
    private int maskHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xyown_scan_picture);
        initView();
        initData();
        initListener();
        // Opening the camera here lets surfaceCreated configure it; if opening fails the field
        // stays null and surfaceCreated returns early.
        initCamrea();
    }

    /**
     * Holds the last captured JPEG bytes from the picture callback until the confirm click;
     * onDestroy drops it.
     */
    private byte[] cameraData = null;

    /**
     * The raw callback does nothing; only the JPEG callback keeps data.
     */
    private Camera.PictureCallback myRawCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
        }
    };

    /**
     * Keeps the JPEG data and switches to the confirm/retake options.
     */
    private Camera.PictureCallback myjpegCalback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

            if (data != null) {

                try {
                    iscanClick = true;
                    // Preview is stopped here, so retake must call startPreview before autofocus
                    // can run again.
                    myCamera.stopPreview();
                    cameraData = data;
                    takePhoto_ll.setVisibility(View.GONE);
                    scanPicture_option_ll.setVisibility(View.VISIBLE);


                } catch (Exception e) {
                    LogUtil.logError(e);
                }
            }

        }


    };

    /**
     * Returns the saved image paths to the caller once saving has finished.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed before the check so it also closes when saving failed.
            cancleProgress();
            // savePicture empties both paths on any failure or unknown shoot type, so in that case
            // the activity stays open and no result is set.
            if (!TextUtils.isEmpty(imagePath) && !TextUtils.isEmpty(xyOriginalImagePath) && !isFinishing()) {
                Intent intent = new Intent();
                // Extra keys under which the caller finds the cropped file and the uncompressed
                // file.
                intent.putExtra("take_photo_cut_url", imagePath);
                intent.putExtra("take_photo_original_url", xyOriginalImagePath);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        
        cameraData = null;
        // The timer is stopped before the camera is released, so no further autofocus task is
        // scheduled against it.
        releaseTimer();
        releaseCamera();
        surfaceView = null;
        mySurfaceHolder = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so the shutter ignores taps and the timer check treats the camera as not
        // previewing until a new surface or a retake restores it.
        isPreviewing = false;

        releaseTimer();
        releaseCamera();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause released the camera and nulled the field, so it is reopened here.
        if (myCamera == null) {
            initCamrea();
        }
    }

    private void initView() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
        // Screen size in pixels; it is the target for both size pickers and the screen-to-bitmap
        // scale in cropImage.
        screenHeight = dm.heightPixels;


        surfaceView = findViewById(R.id.ocrSufaceView);
        // Keeps the camera surface behind the window, so the mask and controls in the layout draw
        // over the preview.
        surfaceView.setZOrderOnTop(false);

        mySurfaceHolder = surfaceView.getHolder();
        mySurfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        // Registers this activity for surfaceCreated, surfaceChanged and surfaceDestroyed, which
        // drive camera setup and release.
        mySurfaceHolder.addCallback(this);
        mySurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        takePhoto = findViewById(R.id.takePhoto);
        backarrow = findViewById(R.id.back_arrow_im);
        camera_txt = findViewById(R.id.camera_txt);
        content_txt = findViewById(R.id.content_txt);
        scanPictureTitle_tv = findViewById(R.id.scanPictureTitle_tv);
        scanPicture_option_ll = findViewById(R.id.scanPicture_option_ll);

        recentImage = findViewById(R.id.recent_im);
        reTakePhoto = findViewById(R.id.reTakePhoto);
        reconginize = findViewById(R.id.reconginize);
        takePhoto_ll = findViewById(R.id.takePhoto_ll);
        // The observer is kept so initListener can record the mask size after the first layout
        // pass.
        vto = recentImage.getViewTreeObserver();
    }

    private void initData() {
        // The shoot type decides the file names in savePicture; a missing or unrecognised value
        // makes saving produce no paths.
        shootType = getIntent().getStringExtra("type");

        // The title and content extras are optional; the text views keep their layout text when an
        // extra is absent.
        if (getIntent().getStringExtra("senodTitle") != null) {
            camera_txt.setText(getIntent().getStringExtra("senodTitle"));
            scanPictureTitle_tv.setText(getIntent()
                    .getStringExtra("senodTitle"));
        }

        if (getIntent().getStringExtra("content") != null) {
            content_txt.setText(getIntent().getStringExtra("content"));
        }

    }

    private void initListener() {

        // Tapping the mask restarts autofocus; cancelling first ends any focus still in progress,
        // and any camera error is only logged.
        recentImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {

                    myCamera.cancelAutoFocus();
                    myCamera.autoFocus(mAutoFocusCallback);
                } catch (Exception e) {
                    LogUtil.logError(e);

                }
            }
        });

        // Record the mask view size once it has been laid out
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Sizes are read only after layout, because before it getWidth and getHeight
                // return 0; the listener removes itself so this runs once.
                recentImageHeight = recentImage.getHeight();
                recentImageWidth = recentImage.getWidth();
                recentImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);

            }
        });

        reTakePhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Any existing autofocus timer is cancelled first so only one schedule is
                    // active.
                    releaseTimer();

                    if (timer == null) {
                        timer = new Timer();
                    }

                    // Preview was stopped in the JPEG callback and has to run again before
                    // autofocus works.
                    myCamera.startPreview();

                    isPreviewing = true;

                    // Autofocus repeats every 3000 ms, starting 100 ms after the retake, while
                    // holding the activity lock so releaseCamera cannot release the camera in the
                    // middle of a call.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            synchronized (ScanPictureActivity.this) { // releaseCamera runs on the main thread
                                try {

                                    myCamera.cancelAutoFocus();
                                    myCamera.autoFocus(mAutoFocusCallback);
                                } catch (Exception e) {
                                    LogUtil.logError(e);
                                }
                            }
                        }
                    }, 100, 3000);

                    // Hides retake and confirm and shows the shutter bar again; the previous
                    // cameraData stays until the next capture replaces it.
                    scanPicture_option_ll.setVisibility(View.GONE);
                    takePhoto_ll.setVisibility(View.VISIBLE);
                    takePhoto.setVisibility(View.VISIBLE);

                } catch (Throwable e) {
                    LogUtil.logError(e);
                }

            }
        });

        // The confirm click handler is wrapped in ThrottledClickListener.
        reconginize.setOnClickListener(new ThrottledClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until a capture has stored non-empty JPEG data.
                if (cameraData != null && cameraData.length > 0) {
                    // This local maskWidth shadows the field, and the height follows a 10:21
                    // ratio, for example 300 px gives 300 * 21 / 10 = 630.
                    int maskWidth = recentImage.getBottom() - camera_txt.getTop();
                    int maskHeight = maskWidth * 21 / 10;
                    setMaskSize((int) ScreenUtils.getScreenWidth(ScanPictureActivity.this), maskHeight);

                    // The progress dialog is shown on the UI thread before the worker starts; the
                    // Handler dismisses it after savePicture returns.
                    initProgress();
                    ThreadManager.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Runs off the main thread; savePicture sets imagePath and
                            // xyOriginalImagePath, which the Handler reads after this message
                            // arrives.
                            savePicture(cameraData);
                            handler.sendEmptyMessage(0);
                        }
                    });
                }
            }
        }));

        backarrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        takePhoto.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {


                try {
                    // Stops periodic autofocus so no timer-driven autofocus call overlaps the
                    // capture.
                    releaseTimer();

                    if (isPreviewing == false) {
                        return;
                    }
                    try {
                        if (isPreviewing) {
                            // isPreviewing is cleared only after takePicture returns normally, so
                            // further taps are ignored while the JPEG callback is pending; if
                            // takePicture throws, the flag stays true and the shutter bar is shown
                            // again.
                            myCamera.takePicture(null, myRawCallback, myjpegCalback);
                            isPreviewing = false;
                        }
                    } catch (Throwable e) {
                        LogUtil.logError(e);
                        takePhoto_ll.setVisibility(View.VISIBLE);
                        scanPicture_option_ll.setVisibility(View.GONE);
                    }


                } catch (Throwable e) {
                    LogUtil.logError(e);
                }
            }
        });
    }

    /**
     * Shows the given view with an endless rotation.
     *
     * @param img
     */
    private void createAnimation(View img) {
        scanPicture_option_ll.setVisibility(View.GONE);
        takePhoto_ll.setVisibility(View.VISIBLE);
        takePhoto.setVisibility(View.GONE);
        img.setVisibility(View.VISIBLE);
        animation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(800);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setFillAfter(false);
        animation.setInterpolator(new LinearInterpolator());
        img.setAnimation(animation);
        animation.start();
    }

    private void stopAnimation(View img) {
        if (animation != null) {

            animation.cancel();
            img.setVisibility(View.GONE);

        }

    }

    /**
     * Picks the supported picture size closest to the given dimensions.
     */
    private Camera.Size getOptimalPictureSize(List<Camera.Size> sizes, int h, int w) {
        // Called with screen width as h and screen height as w, so the target is screenHeight /
        // screenWidth; on a 1080 x 2340 screen that is 2.167, and a 4000 x 1848 size (2.164)
        // passes the filter.
        double targetRatio = (double) w / h;

        double widthminDiff = Double.MAX_VALUE;
        double heightminDiff = Double.MAX_VALUE;

        Camera.Size widthMinSize = null;
        Camera.Size heightMinSize = null;

        // Try to find a size match aspect ratio and size
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)

                continue;

            if (Math.abs(size.width - w) < widthminDiff) {

                widthminDiff = Math.abs(size.width - w);

                widthMinSize = size;
            }

            if (Math.abs(size.height - h) < heightminDiff) {

                heightminDiff = Math.abs(size.height - h);

                heightMinSize = size;
            }

        }
        // Both candidates are set together by the first size that passes the filter, so here they
        // are either both null or both set; when they differ, the smaller difference wins and a
        // tie goes to heightMinSize.
        if (widthMinSize != heightMinSize) {

            LogUtil.logInfo("widthMinSize:  " + widthMinSize.width + "*" + widthMinSize.height + "\r\n"
                    + "HeightMinSize:  "
                    + heightMinSize.width + "*" + heightMinSize.height);
            if (widthminDiff < heightminDiff) {
                return widthMinSize;
            }
            return heightMinSize;
        }


        // The same size was best on both scores.
        if (widthMinSize != null) {
            return widthMinSize;
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        for (Camera.Size size : sizes) {
            if (Math.abs(size.width - w) < widthminDiff) {
                widthminDiff = Math.abs(size.width - w);
                widthMinSize = size;
            }

            if (Math.abs(size.height - h) < heightminDiff) {
                heightminDiff = Math.abs(size.height - h);
                heightMinSize = size;
            }

        }
        // For an empty list both candidates stay null and null is returned.
        if (widthminDiff < heightminDiff) {
            return widthMinSize;
        }
        return heightMinSize;
    }


    /**
     * Applies JPEG quality, flash, preview size, picture size and orientation to the camera.
     */
    private void initParameters(int surfaceWidth, int surfaceHeight, int screenWidth, int screenHeight) {

        try {

            DisplayMetrics metric = getResources().getDisplayMetrics();
            int metricw = metric.widthPixels;
            int metrich = metric.heightPixels;
            LogUtil.logInfo("DisplayMetrics api w==" + metricw + " DisplayMetrics api h==" + metrich + "  screenWidth==" + screenWidth + "  screenHeight==" + screenHeight);

            myParameters = myCamera.getParameters();

            // Each screen dimension is raised to at least the display-metrics value, so the larger
            // of the two sources is used.
            screenWidth = screenWidth >= metricw ? screenWidth : metricw;

            screenHeight = screenHeight >= metrich ? screenHeight : metrich;


            myParameters.set("jpeg-quality", picQuality);
            myParameters.setPictureFormat(PixelFormat.JPEG);
            myParameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);

            List<Camera.Size> list = myParameters.getSupportedPreviewSizes();
            boolean isOtherWidth = false;
            // The flag becomes true if any supported preview size is 144 pixels wide; it only
            // affects the brand-specific branch below.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).width == 144) {
                    isOtherWidth = true;
                }
            }

            // Called with screenWidth as w and screenHeight as h; see getOptimalPreviewSize for
            // how the two are matched.
            if (resolution == null) {
                resolution = getOptimalPreviewSize(list, screenWidth, screenHeight);
            }

            // Preview size and picture size are each set inside their own try, so a failure is
            // logged and the remaining setup still runs.
            try {
                // On Xiaomi, width and height are swapped unless a 144-wide preview size is offered
                if ("Xiaomi".equals(android.os.Build.BRAND)) {
                    if (isOtherWidth) {
                        myParameters.setPreviewSize(resolution.width, resolution.height);
                    } else {
                        myParameters.setPreviewSize(resolution.height, resolution.width);
                    }
                } else {
                    myParameters.setPreviewSize(resolution.width, resolution.height);
                }

            } catch (Throwable e) {
                LogUtil.logError(e);
            }

            // The picture size is picked once from the supported picture sizes, with the same
            // screen dimensions as the preview.
            if (pictureSize == null) {
                pictureSize = getOptimalPictureSize(myParameters.getSupportedPictureSizes(), screenWidth, screenHeight);
            }

            try {
                myParameters.setPictureSize(pictureSize.width, pictureSize.height);
            } catch (Throwable e) {
                LogUtil.logError(e);
            }

            // Uses the cached camera id, so the preview orientation and the rotation in cropImage
            // refer to the same camera.
            XYCameraUtils.setCameraDisplayOrientation(this, getCameraId(), myCamera);

            // None of the changes above reach the camera until this call; if it throws, the whole
            // parameter set is only logged.
            myCamera.setParameters(myParameters);
        } catch (Throwable e) {
            LogUtil.logError(e);
        }
    }

    /**
     * Returns the camera id, looking it up on first use.
     *
     * @return
     */
    private int getCameraId() {
        if (cameraId == -1) {
            cameraId = XYCameraUtils.getCameraId(this);
        }
        return cameraId;
    }

    private void initCamrea() {
        if (myCamera == null) {
            myCamera = getCameraInstance(this);
        }
    }

    /**
     * Opens the camera, or returns null if none is available.
     */
    private Camera getCameraInstance(Context context) {

        Camera myCamera = null;

        try {

            // The id comes from XYCameraUtils; a negative value means there is no usable camera,
            // and null is returned without opening one.
            cameraId = XYCameraUtils.getCameraId(context);
            if (cameraId < 0) {
                return null;
            }

            // Camera.open throws when the camera cannot be connected; the error is logged and null
            // is returned.
            myCamera = Camera.open(cameraId);
        } catch (final Throwable e) {

            LogUtil.logError(e);

        }

        return myCamera;
    }


    /**
     * Created in surfaceCreated, so it is null until a surface exists with an open camera; the
     * timer task checks for that.
     */
    private Camera.AutoFocusCallback mAutoFocusCallback;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        try {
            if (myCamera == null) {
                return;
            }


            try {
                if (myCamera != null) {
                    initParameters(0, 0, screenWidth, screenHeight);
                }
                myCamera.setPreviewDisplay(mySurfaceHolder);
                // Preview has to be running before autoFocus is called, since the camera only
                // focuses during preview.
                myCamera.startPreview();
                mAutoFocusCallback = new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        // On success the autofocus cycle is cancelled, and isFocusing records the
                        // outcome that the timer check reads.
                        if (success) {
                            isFocusing = true;
                            camera.cancelAutoFocus();
                        } else {
                            isFocusing = false;
                        }
                    }
                };
                myCamera.autoFocus(mAutoFocusCallback);
            } catch (Throwable ex) {
                LogUtil.logError(ex);
            }

            // Set even when the inner setup failed, so the shutter still accepts a tap.
            isPreviewing = true;
        } catch (Throwable e) {
            LogUtil.logError(e);
        }
    }

    private int width, height;

    @Override
    public void surfaceChanged(final SurfaceHolder holder, int format, int width,
                               int height) {
        this.width = width;
        this.height = height;

        // Parameters are applied again on every surface change, reusing the cached preview and
        // picture sizes.
        initParameters(this.width, this.height, screenWidth, screenHeight);

        releaseTimer();
        if (timer == null) {
            timer = new Timer();
        }
        // Re-run autofocus after 1 second and then every 4 seconds
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (ScanPictureActivity.this) { // releaseCamera runs on the main thread
                    // Skips when the camera has been released, the callback isn't built yet, or a
                    // focus has succeeded and preview has stopped after a capture.
                    if (myCamera == null || mAutoFocusCallback == null || (isFocusing && isPreviewing == false)) {
                        return;
                    }
                    try {
                        myCamera.autoFocus(mAutoFocusCallback);
                    } catch (Throwable e) {
                        LogUtil.logError(e);
                    }
                }
            }
        }, 1000, 4000);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Timer first, then camera; the camera is only reopened in onResume.
        releaseTimer();
        releaseCamera();
    }

    /**
     * Synchronized on the activity, the same lock the timer tasks take, so a task either finishes
     * its autofocus before the release or sees myCamera as null afterwards.
     */
    private synchronized void releaseCamera() {
        try {
            if (myCamera == null) {
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                myCamera.setAutoFocusMoveCallback(null);
            }
            // Callbacks are cleared before the preview stops and the camera is released, so none
            // of them fires during release.
            myCamera.setPreviewCallback(null);

            myCamera.stopPreview();
            myCamera.release();
            // onResume, initCamrea and the timer check all use this null to detect a released
            // camera.
            myCamera = null;
        } catch (Exception exception) {
            LogUtil.logError(exception);
        }
    }

    private ProgressDialog dialog;

    private void releaseTimer() {
        if (timer == null) {
            return;
        }
        // Cancelling drops all scheduled runs; a task already running finishes first.
        timer.cancel();
        timer = null;
    }

    private void initProgress() {
        // The dialog is created once and reused for later confirms.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }

        showProgress();
    }

    private void showProgress() {
        dialog.showProgress();

    }

    private void cancleProgress() {
        // While finishing, the dialog is left as it is.
        if (this.isFinishing()) {
            return;
        }

        dialog.dismissProgress();
    }

    private byte[] getPic(byte[] data) {
        Bitmap bmp = cropImage(data);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Saves the original and the compressed crop; clears both paths on failure.
     *
     * @param data
     */
    private void savePicture(final byte[] data) {

        // A millisecond timestamp keeps each pair of names distinct; a front shot, for example,
        // gives timestamp + "cutfront.jpg" and timestamp + "front.jpg" in the image directory.
        String timeStamp = System.currentTimeMillis() + "";
        if (CompareUtils.isIdCardFront(shootType)) {
            imagePath = FileUtils.getImageDir() + timeStamp + "cutfront.jpg";
            xyOriginalImagePath = FileUtils.getImageDir() + timeStamp + "front.jpg";
        } else if (CompareUtils.isIdCardBack(shootType)) {
            imagePath = FileUtils.getImageDir() + timeStamp + "cutback.jpg";
            xyOriginalImagePath = FileUtils.getImageDir() + timeStamp + "back.jpg";
        } else if (CompareUtils.isBankCard(shootType)) {
            imagePath = FileUtils.getImageDir() + timeStamp + "cutbank.jpg";
            xyOriginalImagePath = FileUtils.getImageDir() + timeStamp + "bank.jpg";
        } else {
            imagePath = "";
            xyOriginalImagePath = "";
            return;
        }

        // Both files come from this cropped bitmap: the xyOriginalImagePath file gets it as is,
        // and imagePath gets the compressed copy.
        Bitmap bitmap = cropImage(data);
        if(null == bitmap){
            imagePath = "";
            xyOriginalImagePath = "";
            return;
        }

        // The uncompressed crop is written before compressBitmapAndSave, which also receives this
        // path.
        FileUtils.saveBitmapToFile(new File(xyOriginalImagePath), bitmap);

        // A false result clears both paths, so the Handler sets no result.
        if (!BitmapUtils.compressBitmapAndSave(bitmap, xyOriginalImagePath, imagePath, XYOcrConstant.DEFAULT_LIMIT_PHOTO_IMAGE_SIZE)) {
            imagePath = "";
            xyOriginalImagePath = "";
            return;
        }

        try {
            if (bitmap != null) {
                // Bitmap memory is freed only after both saves have succeeded.
                bitmap.recycle();
            }
        } catch (Exception ex) {
            LogUtil.logError(ex);
        }

    }

    /**
     * Rotates the captured frame and crops the area under the scan mask.
     *
     * @param data
     * @return
     */
    private Bitmap cropImage(byte[] data) {
        Bitmap cutBitmap = null;
        try {

            // Decodes the JPEG bytes under the size limit; a null bitmap ends cropping with null.
            Bitmap bitmap = BitmapUtils.compressQuantity(data, XYOcrConstant.DEFAULT_LIMIT_PHOTO_ORIGIN_SIZE);
            if (bitmap == null) {
                return null;
            }

            // Rotating by the display orientation turns the frame to match the screen, so
            // on-screen mask coordinates can be mapped onto it.
            int orientaion = XYCameraUtils.getCameraDisplayOrientation(this, getCameraId(), myCamera);
            Matrix matrix = new Matrix();
            matrix.reset();
            matrix.setRotate(orientaion);

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            // Position of the mask view on screen, below the status bar
            int[] location = new int[2];
            recentImage.getLocationOnScreen(location);
            // For example, a mask left edge of 40 px, a bitmap width of 1500 and a screen width of
            // 1080 give 40 * 1500 / 1080 = 55 after integer division.
            int cropX = location[0] * bitmap.getWidth() / screenWidth; // scaled from screen to bitmap pixels
            // cropY stays in screen pixels; the heightRatio steps below rescale it.
            int cropY = location[1] - ScreenUtils.getStatusBarHeight(ScanPictureActivity.this);

            int bitmapW = bitmap.getWidth();
            int bitmapH = bitmap.getHeight();
            // Crop width leaves the same margin on both sides
            int cropWidth = bitmapW - cropX * 2;

            double totalH = screenHeight;
            double heightRatio = 0.1;
            double cutf = cropY;

            // Scale the top offset of the mask from screen to bitmap coordinates
            if (bitmapH < screenHeight) {
                // The mask top is divided by the screen height and rounded half-up to two
                // decimals: cropY 300 over 2340 is 0.128, which gives 0.13.
                BigDecimal bigDecimalCutH = new BigDecimal(Double.toString(cropY));
                BigDecimal bigDecimalTotalH = new BigDecimal(Double.toString(totalH));
                heightRatio = bigDecimalCutH.divide(bigDecimalTotalH, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // Below KITKAT this branch leaves cutf at the unscaled cropY.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    int flag = this.getWindow().getAttributes().flags;
                    if ((flag & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) {
                        // With a bitmap height of 2000, 0.13 * 2000 = 260, minus the status bar
                        // height when the window has a translucent status bar, or minus 10 dp
                        // otherwise.
                        cutf = (int) (heightRatio * bitmapH) - ScreenUtils.getStatusBarHeight(ScanPictureActivity.this);
                    } else {
                        cutf = (int) (heightRatio * bitmapH) - DisplayUtil.dpToPx(ScanPictureActivity.this, 10);
                    }
                }

            } else {

                BigDecimal bigDecimalCutH = new BigDecimal(Double.toString(cropY));
                BigDecimal bigDecimalTotalH = new BigDecimal(Double.toString(totalH));
                heightRatio = bigDecimalCutH.divide(bigDecimalTotalH, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                // With a bitmap height of 3000, 0.13 * 3000 = 390.
                cutf = (int) (heightRatio * bitmapH);

                // When scaling did not bring the offset below cropY (390 is at least 300 here),
                // the top becomes 90 dp scaled by bitmapH / screenHeight.
                if (cropY <= cutf) {
                    cutf = bitmapH * DisplayUtil.dpToPx(ScanPictureActivity.this, 90) / screenHeight;
                }

            }

            // The fraction is dropped to get the crop's top row.
            int ratioh = (int) cutf;


            double recentImageRatio = 0.5;
            // Overwrites the size recorded by the layout listener with the current measured mask
            // height.
            recentImageHeight = recentImage.getMeasuredHeight();

            BigDecimal bigDecimalImageHeight = new BigDecimal(Double.toString(recentImageHeight));
            BigDecimal bigDecimalImageTotalHeight = new BigDecimal(Double.toString(screenHeight));
            // A mask height of 700 over a screen height of 2340 rounds to 0.30, so a bitmap height
            // of 2000 gives cutImageH 600; since 700 is at least 600, the crop height becomes 600
            // plus 20 dp.
            recentImageRatio = bigDecimalImageHeight.divide(bigDecimalImageTotalHeight, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
            int cutImageH = (int) (bitmapH * recentImageRatio);
            if (recentImageHeight >= cutImageH) {
                recentImageHeight = cutImageH + DisplayUtil.dpToPx(ScanPictureActivity.this, 20);
            }

            // Falls back to cutImageH when the mask-based height would pass the bitmap's bottom
            // edge; cropX + cropWidth equals bitmapW - cropX, so it only exceeds bitmapW if cropX
            // is negative.
            if (ratioh + recentImageHeight > bitmapH || cropX + cropWidth > bitmapW) {
                // Bitmap.createBitmap throws IllegalArgumentException if the rectangle still falls
                // outside the source; that is caught below and null is returned, which savePicture
                // treats as a failure.
                cutBitmap = Bitmap.createBitmap(bitmap, cropX, ratioh, cropWidth, cutImageH, null, true);
            } else {
                LogUtil.logInfo("crop bitmap sucess");
                cutBitmap = Bitmap.createBitmap(bitmap, cropX, ratioh, cropWidth, recentImageHeight, null, true);
            }


            // The rotated full frame is recycled once the crop has been made.
            bitmap.recycle();
        } catch (Exception ex) {
            LogUtil.logInfo("crop bitmap failed");

            LogUtil.logError(ex);

        }
        return cutBitmap;
    }


    /**
     * Picks the supported preview size closest to the given dimensions.
     */
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        // Called with screen width as w and screen height as h; the target is h / w, and camera
        // widths are matched to h and heights to w, so on a 1080 x 2340 screen a 2340 x 1080 size
        // (2.167) passes and 2160 x 1080 (2.0) is rejected.
        double targetRatio = (double) h / w;
        // A null list returns null; the ratio above is computed without touching the list.
        if (sizes == null) return null;

        double widthminDiff = Double.MAX_VALUE;
        double heightminDiff = Double.MAX_VALUE;

        Camera.Size widthMinSize = null;
        Camera.Size heightMinSize = null;

        // Try to find an size match aspect ratio and size
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;

            if (Math.abs(size.width - h) < widthminDiff) {

                widthminDiff = Math.abs(size.width - h);

                widthMinSize = size;
            }

            if (Math.abs(size.height - w) < heightminDiff) {

                heightminDiff = Math.abs(size.height - w);

                heightMinSize = size;
            }

        }

        // As in getOptimalPictureSize, the candidates are both null or both set; differing
        // candidates are settled by the smaller difference, and a tie goes to heightMinSize.
        if (widthMinSize != heightMinSize) {

            LogUtil.logInfo("widthMinSize:  " + widthMinSize.width + "*" + widthMinSize.height + "\r\n"
                    + "HeightMinSize:  "
                    + heightMinSize.width + "*" + heightMinSize.height);
            if (widthminDiff < heightminDiff) {
                return widthMinSize;
            }
            return heightMinSize;
        } else if (widthMinSize != null) {
            return widthMinSize;
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        for (Camera.Size size : sizes) {
            if (Math.abs(size.width - h) < widthminDiff) {
                widthminDiff = Math.abs(size.width - h);
                widthMinSize = size;
            }

            if (Math.abs(size.height - w) < heightminDiff) {
                heightminDiff = Math.abs(size.height - w);
                heightMinSize = size;
            }
        }

        // For an empty list null is returned.
        if (widthminDiff < heightminDiff) {
            return widthMinSize;
        }
        return heightMinSize;
    }

    public void setMaskSize(Integer wpx, Integer hpx) {

        // The confirm click calls this with the screen width and the 10:21 height.
        this.maskHeight = hpx;
        this.maskWidth = wpx;

    }

    private void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();

    }
}
