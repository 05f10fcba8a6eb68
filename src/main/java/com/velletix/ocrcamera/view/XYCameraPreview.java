/*
 * Shows a live camera preview and turns preview callbacks into a small frame queue for a polling
 * consumer. start opens a camera on a background task, and configureCamera runs once both the
 * camera and the surface size are known, picking a preview size and rotation and a layout scale
 * that fills one side of the surface. onPreviewFrame queues up to two frames, getVideoFrame hands
 * them out oldest first, and setRectInfo scales detected rectangles by the same factor onto an
 * optional overlay. Only stopPreview releases the camera; stop and finish leave it open and clear
 * the queue.
 */
package com.velletix.ocrcamera.view;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.velletix.ocr.agrement.agrementutils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class XYCameraPreview extends SurfaceView implements SurfaceHolder.Callback,XYIVideoSource,Camera.PreviewCallback {

    /**
     * Index of the opened camera, used for getCameraInfo in configureCamera; stays -1 until an
     * open succeeds.
     */
    private int cameraId=-1;//摄像头的id
    /**
     * Degrees the frame must be rotated, taken from CameraGeometry.getFrameRotation and copied
     * into each queued VideoFrame.
     */
    private int cameraRotation=-1;//摄像头的旋转度
    private int cameraFacing =Camera.CameraInfo.CAMERA_FACING_FRONT;//当前摄像头是前置还是后置摄像头
    private boolean surfaceInitialized;//surface是否初始化完成
    /**
     * These sizes and targetWidth are static, so every instance reads and writes the same values.
     */
    private static int surfaceWidth;//surface的宽度
    private static int surfaceHeight;
    private static int frameWidth;//预览帧宽度
    private static int frameHeight;//预览帧长度
    private static float targetWidth =300;//请求数据的目标宽度
    private AnimatedRectView faceOverlay;
    private boolean configured =false;
    /**
     * Maps frame pixels to view pixels and is set in configureCamera; while it is still 0, scaled
     * rectangles collapse to a zero-size box at the origin.
     */
    private float previewScale=0;//预览缩放因子
    private Context context;//上下文对象
    private Camera camera;//摄像头对象
    private boolean running =false;//当执行start方法的时候值为TRUE  stop方法时置为FALSE
    private boolean finished = false;//执行finish 为true
    /**
     * Set only by stopPreview and cleared by beginPreview; while it is set, frames are dropped,
     * getVideoFrame reports the end, and a camera that finishes opening is released at once.
     */
    private boolean stopped=false;
    private SurfaceHolder holder;
    private VideoFrame lastFrame;//最后一帧
    /**
     * Holds at most two frames and is shared by the camera callback and the consumer; every access
     * locks on the list itself.
     */
    private final ArrayList<VideoFrame> frameBuffer;

    public XYCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        LogUtil.logInfo(" FOSCameraPreview");
        this.context=context;
        holder=getHolder();
        holder.addCallback(this);
        this.frameBuffer =new ArrayList<>();
        this.surfaceInitialized = false;
    }

    /**
     * 打开摄像头
     */
    private void openCamera() {
        LogUtil.logInfo(" init Camera");
        try {
            // Opening runs in an AsyncTask so Camera.open stays off the UI thread, and the result
            // is applied in onPostExecute.
            AsyncTask<Void, Void, Camera> asyncTask = new AsyncTask<Void, Void, Camera>() {
                @Override
                protected Camera doInBackground(Void... paramArrayOfVoid) {
                    //判断摄像头是否加载成功
                    if (camera != null) {
                        return null;
                    }
                    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                    int cameraAvailbleNum = Camera.getNumberOfCameras();//可用摄像头数目
                    LogUtil.logInfo(" Camera.getNumberOfCameras(): " + cameraAvailbleNum);
                    int i = -1;
                    //以下代码用来打开摄像头
                    for (i = 0; i < cameraAvailbleNum; i++) {
                        Camera.getCameraInfo(i, cameraInfo);//多个摄像头
                        LogUtil.logInfo(" camera: " + cameraInfo.facing);
                        if (cameraInfo.facing == cameraFacing) {//摄像头 与设置的摄像头facing一致
                            break;
                        }
                    }
                    // Running off the end means no match, so i is reset to -1 to trigger the
                    // back-camera fallback.
                    if (i == cameraAvailbleNum) {
                        i = -1;
                    }
                    if (i ==-1) {
                        for (int j = 0; j < cameraAvailbleNum; j++) {
                            Camera.getCameraInfo(j, cameraInfo);
                            LogUtil.logInfo(" camera: " + cameraInfo.facing);
                            if (cameraInfo.facing==Camera.CameraInfo.CAMERA_FACING_BACK) {//后置摄像头
                                i = j;
                                break;
                            }
                        }
                    }
                    //如果没有摄像头
                    if (i == -1) {
                        post(() -> Toast.makeText(context, "无摄像头", Toast.LENGTH_SHORT).show());
                        return null;
                    }
                    LogUtil.logInfo(" Trying to open camera with new open(" + i + ") ");
                    try {
                        Camera camera = Camera.open(i);//尝试打开摄像头
                        cameraId = i;
                        return camera;
                    } catch (Exception e) {
                        LogUtil.logError(" Camera #" + i + "failed to open: " + e.getMessage());
                    }
                    return null;
                }

                protected void onCameraOpened(Camera openedCamera) {
                    // If stopped is set by the time the open completes, the new camera is released
                    // straight away and not kept.
                    if ((stopped) && (openedCamera != null)) {
                        holder.removeCallback(XYCameraPreview.this);
                        openedCamera.setPreviewCallback(null);
                        openedCamera.stopPreview();
                        openedCamera.release();
                        openedCamera = null;
                    }
                    if (openedCamera != null) {
                        camera = openedCamera;
                    }
                    // Does real work only if the surface size is already known; otherwise
                    // surfaceChanged does it later.
                    configureCamera();
                }

                @Override
                protected void onPreExecute() {
                }

                @Override
                protected void onPostExecute(Camera result) {

                    onCameraOpened(result);
                }
            };
            //真正执行异步任务的方法
            asyncTask.execute();
        }catch (Exception e){
            LogUtil.logError("camera open error:"+e.getMessage());
        }

    }
    private void configureCamera(){
        try {
            LogUtil.logInfo(" configureCamera ");
            // Runs once per start: it needs an unconfigured camera and a nonzero surface size, so
            // whichever of onCameraOpened and surfaceChanged comes second does the configuring.
            if(this.configured||camera==null||surfaceWidth==0||surfaceHeight==0){
                //摄像头已经配置完成  或者摄像头实例为空 或者surface的宽度或者高度为0
                return;
            }

            //获取摄像头参数    通过参数筛选合适的相机大小
            Camera.Parameters params=camera.getParameters();
            List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();
            List<String> focusModes=params.getSupportedFocusModes();
            // Prefers continuous-picture focus, falls back to auto focus, and keeps the default
            // when neither is supported.
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if(focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                LogUtil.logInfo("focusModes");
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            if (context == null){
                return;
            }
            WindowManager windowManager= (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int surface_rotation = windowManager.getDefaultDisplay().getRotation();
            boolean shouldExchange = CameraGeometry.isPortrait(surface_rotation);
            int surface_degrees = CameraGeometry.toDegrees(surface_rotation);
            LogUtil.logInfo(" shouldExchange:" + shouldExchange);
            Camera.Size desiredSize;
            // In portrait the surface height is passed as the width, matching the layout step
            // below, which sets frameHeight against surfaceWidth.
            if (shouldExchange) {
                desiredSize = CameraGeometry.choosePreviewSize(previewSizes, surfaceHeight, surfaceWidth);
            } else {
                desiredSize =CameraGeometry.choosePreviewSize(previewSizes, surfaceWidth, surfaceHeight);
            }
            params.setPreviewSize(desiredSize.width, desiredSize.height);
            LogUtil.logInfo(String.format(Locale.getDefault()," params mFrameWidth:%d,mFrameHeight%d,mSurfaceWidth:%d,mSurfaceHeight%d",
                    frameWidth,frameHeight,surfaceWidth,surfaceHeight));
            LogUtil.logInfo(String.format(Locale.getDefault()," params previewSize.width:%d,previewSize.height%d",
                    desiredSize.width,desiredSize.height));

            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);
            LogUtil.logInfo(String.format(Locale.getDefault()," degrees:%d,info.orientation:%d",surface_degrees, cameraInfo.orientation));
            // The display orientation only rotates what is drawn on screen; cameraRotation is kept
            // so consumers can rotate the raw frame bytes.
            int nDisplayDegrees = CameraGeometry.getDisplayOrientation(cameraInfo, surface_degrees);
            cameraRotation = CameraGeometry.getFrameRotation(cameraInfo, surface_degrees);
            camera.setDisplayOrientation(nDisplayDegrees);
            camera.setParameters(params);
            try {
                // A failure to attach the holder is logged and configuration carries on.
                camera.setPreviewDisplay(this.holder);
            } catch (Exception e) {
                LogUtil.logError(" Exception: " + e.getMessage());
            }

            frameWidth = params.getPreviewSize().width;
            frameHeight = params.getPreviewSize().height;
            LogUtil.logInfo(String.format(Locale.getDefault()," params mFrameWidth:%d,mFrameHeight%d,mSurfaceWidth:%d,mSurfaceHeight%d",
                    frameWidth,frameHeight,surfaceWidth,surfaceHeight));
            // surface宽高比不小于旋转后预览帧的宽高比时按宽度铺满，否则按高度铺满
            if(surfaceWidth/(float)surfaceHeight >= frameHeight/(float)(frameWidth) ){
                LogUtil.logInfo("  充满屏幕1");
                // For example, a 1080x1920 surface with a 1280x720 frame gives 0.5625 on both
                // sides, so the scale is 1080/720 = 1.5 and the view becomes 1080x1920.
                float scale = surfaceWidth/(float)frameHeight;
                previewScale = scale;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(surfaceWidth, (int)(frameWidth*scale), Gravity.CENTER_VERTICAL);
                setLayoutParams(layoutParams);
                if(faceOverlay!=null){
                    // The overlay gets the same layout so that scaled rectangles line up with the
                    // preview.
                    faceOverlay.setLayoutParams(layoutParams);
                }
            }else{
                LogUtil.logInfo("  充满屏幕2");
                // For example, a 1080x2400 surface against a 1280x720 frame gives 0.45 < 0.5625,
                // so the scale is 2400/1280 = 1.875 and the view is 1350x2400, centred
                // horizontally and wider than the surface.
                float scale = surfaceHeight/(float)(frameWidth);
                previewScale = scale;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)(frameHeight*scale), surfaceHeight, Gravity.CENTER_HORIZONTAL);
                setLayoutParams(layoutParams);
                if(faceOverlay!=null){
                    faceOverlay.setLayoutParams(layoutParams);
                }
            }
            LogUtil.logInfo(" mScale:%d"+previewScale);
            camera.setPreviewCallback(this);
            this.configured = true;
            camera.startPreview();
        }catch (Exception e){
            LogUtil.logError("config camea error:"+e.getMessage());
        }

    }

    private void beginPreview() {
        LogUtil.logInfo(" startPreview() ");
        // Does nothing when a camera is already held, so repeated start calls do not reopen it.
        if (camera != null) {
            return;
        }
        this.finished = false;
        this.stopped = false;//先清除，否则摄像头先打开时会被当作已停止而释放
        openCamera();
    }

    private void releaseBuffers() {
        // Empties the queue and detaches the overlay by clearing its rectangle and pausing its
        // redraw loop, without removing it from the parent. Unlike clearBuffers, it also drops
        // lastFrame and does not catch exceptions.
        LogUtil.logInfo("cleanDataBuffer");
        synchronized (this.frameBuffer) {
            this.frameBuffer.clear();
        }
        if (this.faceOverlay != null) {
            this.faceOverlay.setRect(null);
            this.faceOverlay.pause();
            this.faceOverlay = null;
        }
        if (this.lastFrame != null) {
            this.lastFrame = null;
        }
    }


    @Override
    public void clearBuffers() {
        LogUtil.logInfo(" clearBuffers() ");
        try {
            // Does the same overlay detach and queue clear as releaseBuffers, but under the queue
            // lock and with errors logged; lastFrame is kept.
            synchronized (this.frameBuffer) {
                if (this.faceOverlay != null) {
                    this.faceOverlay.setRect(null);
                    this.faceOverlay.pause();
                    this.faceOverlay = null;
                }
                this.frameBuffer.clear();
            }
        }catch (Exception e){
            LogUtil.logError("camera clearBuffers error:"+e.getMessage());
        }
    }

    @Override
    public void finish() {
        LogUtil.logInfo(" finish() ");
        // Because the queue is cleared right after, getVideoFrame returns end frames from here
        // until start, and new preview frames are ignored.
        this.finished = true;
        releaseBuffers();
    }

    @Override
    public void start() {
        LogUtil.logInfo(" start() ");
        // Re-registers the surface callback that stopPreview removes, and clears configured so the
        // next open configures the camera again.
        holder.addCallback(this);
        this.running = true;
        this.configured = false;
        this.finished = false;
        beginPreview();
    }

    @Override
    public void stop() {
        LogUtil.logInfo(" stop() ");
        // Stops taking in frames but keeps the camera open and previewing; only stopPreview
        // releases it.
        running =false;
        releaseBuffers();
    }

    @Override
    public VideoFrame getVideoFrame() {
        try {
            // A stopped preview reports the end even when frames are still queued.
            if (stopped) {
                return new VideoFrame(true);
            }
            synchronized (this.frameBuffer) {
                if (this.frameBuffer.size() > 0) {
                    //队列有数据，移除头上一个数据并返回
                      return this.frameBuffer.remove(0);
                }
                if (this.finished) {
                    return new VideoFrame(true);
                }
                // Null means no frame is ready yet, so the consumer should poll again.
                return null;
            }
        }catch (Exception e){
            LogUtil.logError("camera getVideoFrame error:"+e.getMessage());
        }
        return null;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes itself from the suggested minimum and the parent's spec; the real size comes from
        // the layout params set in configureCamera.
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        if (!running) {
            return;
        }
        if (finished || stopped) {
            return;
        }
        synchronized (this.frameBuffer) {
            // At most two frames wait in the queue; a frame that arrives while two are queued is
            // dropped, not swapped for an older one.
            if (this.frameBuffer.size() < 2) {
                // The callback's byte array is kept by reference, tagged with the frame size and
                // rotation from the last configuration.
                this.lastFrame = new VideoFrame(frameHeight, frameWidth, cameraRotation, targetWidth,  bytes,false);
                frameBuffer.add(this.lastFrame);
            }
        }

    }

    public void openLamp(boolean status) {
        try {
            // Ignored until a camera is open; any error from the parameters is only logged.
            if (camera==null) {
                return;
            }
            Camera.Parameters para = camera.getParameters();
            //打开或关闭闪光灯
            para.setFlashMode(status ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(para);
        } catch (Exception e) {
            LogUtil.logError("Exception openLamp:"+e.getMessage());
        }
    }

    public void setCameraFace(int facing) {
        // Values below CAMERA_FACING_FRONT (1), such as CAMERA_FACING_BACK (0) or negative
        // numbers, select the back camera, and every other value selects front. The choice takes
        // effect on the next open.
        if (facing<Camera.CameraInfo.CAMERA_FACING_FRONT) {
            cameraFacing= Camera.CameraInfo.CAMERA_FACING_BACK;
        } else {
            cameraFacing= Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
    }

    @Override
    public void setRectInfo(float[] newRect) {
        LogUtil.logInfo(" setRectInfo() ");
        try {
            if (faceOverlay != null) {
                // Maps the rectangle from frame to view pixels; for example, {100, 50, 200, 200}
                // at scale 1.5 becomes left 150, top 75, right 450, bottom 375. Invalid input
                // yields null, which clears the outline.
                AnimateRect animateRect = AnimateRect.fromScaled(newRect, previewScale);
                faceOverlay.setRect(animateRect);
            }
        }catch (Exception e){
            LogUtil.logError("camera setRectInfo error:"+e.getMessage());
        }

    }
    public void showFaceObjects(boolean visible) {
        LogUtil.logInfo(" showFaceObjects");
        try {
            if (visible) {
                // The first show creates the overlay and adds it to the parent, which must be a
                // FrameLayout; later shows reuse it and restart its redraw loop.
                if (faceOverlay == null) {
                    faceOverlay = new AnimatedRectView(context);
                    faceOverlay.setVisible(visible);
                    ((FrameLayout) getParent()).addView(faceOverlay);
                } else {
                    faceOverlay.setVisible(visible);
                    faceOverlay.resume();
                }

            } else {
                // Hiding pauses the overlay and removes it, so the next show builds a fresh one.
                if (faceOverlay != null) {
                    faceOverlay.pause();
                    ((FrameLayout) getParent()).removeView(faceOverlay);
                }
                faceOverlay = null;
            }
        }catch (Exception e){
            LogUtil.logError("camera showFaceObjects error:"+e.getMessage());
        }

    }
    public void stopPreview() {
        LogUtil.logInfo(" stopPreview() ");
        // Runs once; later calls return early until beginPreview clears stopped.
        if (stopped) {
            LogUtil.logInfo(" !mIsStopped() ");
            return;
        }
        if (camera!=null) {
            // Both callbacks are detached before release, so later surface or preview events do
            // not reach the released camera.
            holder.removeCallback(this);
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            LogUtil.logInfo(" rea() ");
        }

        this.running  = false;
        this.stopped = true;
        releaseBuffers();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder,int format,int width,int height) {
        LogUtil.logInfo(" surface changed");
        // Only the first change records the size and tries configuration; later changes just
        // reattach the holder and log any failure.
        if (!this.surfaceInitialized) {
            this.surfaceInitialized = true;
            surfaceWidth = width;
            surfaceHeight = height;
            LogUtil.logInfo(String.format(Locale.getDefault()," params mFrameWidth:%d,mFrameHeight%d,mSurfaceWidth:%d,mSurfaceHeight%d",
                    frameWidth,frameHeight,surfaceWidth,surfaceHeight));
            configureCamera();//摄像头先于surface的宽高打开时，在此配置
        }else {
            try {
                camera.setPreviewDisplay(this.holder);
            }catch (Exception e){
                LogUtil.logError("camera setPreviewDisplay error:"+e.getMessage());
            }
        }
    }

    public void surfaceCreated(SurfaceHolder holder){
        LogUtil.logInfo(" surface created");
    }
    public void surfaceDestroyed(SurfaceHolder holder){
        LogUtil.logInfo(" surfaceDestroyed() ");
        // The camera is released only when the hosting Activity is finishing, and otherwise stays
        // open across surface loss. Clearing context afterwards makes any later configureCamera
        // return early.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                stopPreview();
                context = null;
                LogUtil.logInfo("surfaceDestroyed  stopPreview() ");
            }
        }
    }
}
