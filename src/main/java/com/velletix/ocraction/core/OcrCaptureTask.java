/*
 * Drives an OCR capture session for ID cards or bank cards: startWorking reads options from the
 * params map, then starts a background thread that pulls camera frames, sets the card frame on the
 * engine, runs recognition and routes each result code to an ID-card or bank-card handler. The
 * handlers share volatile flags with the thread loop, and setting finished ends the loop. After
 * the loop, captured images go to onImagesCaptured, a final info map with the current error goes
 * to onFinished, and onRelease follows. Subclasses supply the video source, engine and
 * continuous-capture choice, and the constructor calls these methods before any subclass fields
 * are initialised.
 */
package com.velletix.ocraction.core;

import android.content.Context;

import com.velletix.ocr.agrement.agrementutils.LogUtil;
import com.velletix.ocraction.config.XYOcrConfig;
import com.velletix.ocraction.config.XYOcrError;
import com.velletix.ocraction.config.XYOcrIdCardType;
import com.velletix.ocraction.entity.Image;
import com.velletix.ocraction.entity.OcrInfoEntity;
import com.velletix.ocraction.interf.OcrEngine;
import com.velletix.ocraction.util.CaptureSession;
import com.velletix.ocraction.util.ParamChecks;
import com.velletix.ocrcamera.view.XYIVideoSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class OcrCaptureTask {
    private Map<String, Object> params;
    private XYIVideoSource videoSource;
    private OcrEngine ocrEngine;
    private XYOcrError error;
    /**
     * busy blocks overlapping sessions, finished and cancelled stop the frame loop, and
     * pendingCapture marks a detection whose image still has to be collected; they are volatile so
     * writes made by finishWorking or cancel on other threads reach the capture loop.
     */
    private volatile boolean busy, finished, cancelled, pendingCapture;
    /**
     * Fixed at construction; when true the ID-card path keeps collecting up to two images per side
     * instead of stopping at the first side that matches idCardType.
     */
    private final boolean continuousCapture;
    private List<Image> images = new ArrayList();
    private long startTime;
    private long endTime;
    private  boolean  idCardFront = false;
    private  boolean  idCardReverse = false;
    private  int  frontImgNumber = 0;//up to two positive photos
    private  int  reverseImgNumber = 0;//up to two anti-photos
    private int ocrType = XYOcrConfig.VALUE_OCR_TYPE_IDCARD;

    private int frameCount = 0;

    //====ocr 参数=====
    private XYOcrIdCardType idCardType;//recognition type proving front or back
    /**
     * The 60000 ms default applies only when ParamChecks.hasOcrTimeOut accepts the params, because
     * both handlers check it before comparing elapsed time.
     */
    private long timeoutMillis;//resolve timeout

    public OcrCaptureTask(Map<String, Object> params) {
        timeoutMillis = 60000L;
        this.params = params;
        videoSource = createVideoSource();
        ocrEngine = createOcrEngine();
        continuousCapture = isContinuousCapture();
    }
    protected abstract boolean isContinuousCapture();

    protected abstract XYIVideoSource createVideoSource();

    protected abstract OcrEngine createOcrEngine();

    /**
     * If a session is running, this returns at once and records a BUSY error without calling
     * onFinished; otherwise the stop flags are reset first so a previous session's finished or
     * cancelled state cannot end the new loop immediately.
     */
    public void startWorking() {
        LogUtil.logInfo(" startWorking()   ");
        if (busy) {
            LogUtil.logError(" is busy ");
            error = new XYOcrError(XYOcrError.BUSY);
            return;
        }
        busy = true;
        cancelled = false;
        finished = false;
        pendingCapture = false;
        //====parameter adjustment=======s
        if (ParamChecks.hasOcrType(params)) {
            // The casts require ocr_type to be stored as an Integer and ocr_time_out as a Long;
            // any other boxed type throws ClassCastException on the caller's thread.
            ocrType =  (int) params.get("ocr_type");
        }
        LogUtil.logInfo("OcrType:"+ocrType);
        if (ParamChecks.hasOcrTimeOut(params)) {
            timeoutMillis =  (long) params.get("ocr_time_out");
        }
        if (ParamChecks.isIdCardType(ocrType)) {//for ID card class calls
            // ID-card types require an XYOcrIdCardType under ocr_idcard_type; without it the next
            // line throws NullPointerException.
            idCardType = (XYOcrIdCardType) params.get("ocr_idcard_type");
            LogUtil.logInfo("mXYidCardType:"+idCardType.getIdCardType());
        }
        //====parameter adjustment=======e

        if (null == videoSource || null == ocrEngine) {
            // If either factory returned null, the session ends at once: onFinished gets a BUSY
            // error and busy is cleared so startWorking can be called again.
            LogUtil.logError(String.format(Locale.getDefault(), " mVideoSource: %s, mFaceProcessor: %s ", videoSource, ocrEngine));
            error = new XYOcrError(XYOcrError.BUSY);
            Map<String, Object> info = new HashMap<>();
            info.put("error", error);
            onFinished(info);
            busy = false;
            return;
        }
        // All frame processing and every later callback, including onFinished, run on this new
        // thread rather than the caller's.
        Thread thread = new CaptureThread();
        thread.start();
    }

    /**
     * Only raises the flag and finishes the video source; the capture thread sees the flag at its
     * next loop check and then reports through onImagesCaptured and onFinished.
     */
    public void finishWorking() {
        LogUtil.logInfo(" finishWorking() ");
        finished = true;
        if (null != videoSource) {
            videoSource.finish();
        }
    }

    /**
     * While a session is running, the capture thread reports CANCELED after its loop exits; when
     * idle, the cancellation is reported and released right here on the caller's thread.
     */
    public void cancel() {
        LogUtil.logInfo(" cancel() ");
        cancelled = true;
        if (!busy) {
            error = new XYOcrError(XYOcrError.CANCELED);
            Map<String, Object> info = new HashMap<>();
            info.put("error", error);
            onFinished(info);
            onRelease();
        }
    }

    private class CaptureThread extends Thread {

        @Override
        public void run() {
            try {
                onStart();

                startTime=System.currentTimeMillis();
                XYIVideoSource.VideoFrame videoFrame;
                // Clears images from any earlier session, so the list passed to onImagesCaptured
                // holds only this run's captures.
                images.clear();

                new CaptureSession((Context) params.get("context"));
                // A frame flagged as the end breaks out of the loop; null frames and frames
                // without data are skipped and the loop polls again.
                while (!cancelled && !finished) {
                    videoFrame = videoSource.getVideoFrame();
                    if (null != videoFrame && videoFrame.isEnd()) {
                        break;
                    }
                    if (null != videoFrame && null != videoFrame.getVideoData()) {
                        Map<String, Object> info = new HashMap<>();
                        OcrInfoEntity ocrInfoEntity = new OcrInfoEntity();
                        int detectResult = -1;

                        // With all frame keys present the caller's card rectangle is used;
                        // otherwise the rectangle starts at 0,0 with 0.8 times the frame width and
                        // 1.6 times its height, so a 640x480 frame gives 512x768.
                        if (ParamChecks.hasAllFrameKeys(params)) {
                            ocrEngine.locateCard(
                                    (float) params.get("frame_width"),
                                    (float) params.get("frame_height"),
                                    (float) params.get("frame_left_x"),
                                    (float) params.get("frame_left_y"),
                                    (float) params.get("frame_left_w"),
                                    (float) params.get("frame_left_h"));
                        }else {
                            ocrEngine.locateCard((float) params.get("frame_width"),
                                    (float) params.get("frame_height"), 0, 0,
                                    (float) (videoFrame.getFrameWidth()*0.8),
                                    (float) (videoFrame.getFrameHeight()*1.6));
                        }
                        // The height argument is 1.5 times the frame height, so 480 becomes 720,
                        // while the width is passed unscaled; ocrInfoEntity is created fresh for
                        // each frame and is not read again in this class.
                        detectResult = ocrEngine.recognize((int)(videoFrame.getFrameHeight()*1.5),
                                videoFrame.getFrameWidth(), videoFrame.getVideoData(),
                                videoFrame.getCameraRotation(), ocrInfoEntity);
                        dispatchResult(detectResult,info);
                    }
                }
            } catch (Exception e) {
                // Any exception ends the loop and leaves an UNKNOWN error, which onFinished still
                // receives below.
                LogUtil.logError(" Exception: " + e.getMessage());
                error = new XYOcrError(XYOcrError.UNKNOWN);
            } finally {
                // Runs whether the loop ended normally or by exception, so the video source is
                // stopped before any results are reported.
                if (null != videoSource) {
                    videoSource.stop();
                }
                onStop();
            }

            Map<String, Object> info;
            // Images are handed over only when finished is set, so a cancel or an end-of-stream
            // frame skips onImagesCaptured; in every case onFinished gets the last recorded error,
            // which may be null or a side-detection code.
            if (finished) {
                onImagesCaptured(images);
                info = new HashMap<>();
            } else {
                if (cancelled) {
                    error = new XYOcrError(XYOcrError.CANCELED);
                }
                info = new HashMap<>();
            }
            info.put("error", error);
            onFinished(info);

            onRelease();
            // Cleared last, after onRelease, so a new startWorking cannot overlap the callbacks of
            // this session.
            busy = false;
        }
    }

    protected abstract void onStart();

    protected abstract void onStop();

    protected abstract void onRelease();

    protected abstract void onResult(Map<String, Object> info);
    //====ocr ========================
    private void dispatchResult(int detectResult, Map<String, Object> info){
        // ID-card types go to the side-detection handler; every other ocr_type is handled as a
        // bank card.
        if (ParamChecks.isIdCardType(ocrType)) {
            handleIdCardResult(detectResult, info);
        } else  {
            handleBankCardResult(detectResult, info);
        }
    }

    /**
     * Codes 1 and 2 mark the front or back as seen and request a capture, and they also set error
     * to FAILED_ERROR_FRONT or FAILED_ERROR_BACK, which onResult and onFinished then receive; -5
     * ends the session, and any other code leaves error unchanged.
     */
    private void handleIdCardResult(int detectResult, Map<String, Object> info){
        if(detectResult== 1){// front side detected
            pendingCapture= true;
            idCardFront = true;
            error = new XYOcrError(XYOcrError.FAILED_ERROR_FRONT);
        }else if(detectResult== 2){// back side detected
            pendingCapture= true;
            idCardReverse = true;
            error = new XYOcrError(XYOcrError.FAILED_ERROR_BACK);
        }else if(detectResult== -4){
            //==========ocr error  对应外部 XYOcrError 返回值 e========
            error = new XYOcrError(XYOcrError.FAILED_ERROR_NULL);
        }else if(detectResult== -5){
            error = new XYOcrError(XYOcrError.FAILED_ERROR_SET_FRAME);
            finished = true;
        }

        info.put("ocr_result", detectResult);
        info.put("error", error);
        // Continuous mode can gather both sides, while single mode captures only the side named by
        // idCardType.
        if(continuousCapture){
            attachLimitedImages(info);
        }else {
            attachIdCardImage(info);
        }
        endTime=System.currentTimeMillis();
        // Elapsed time is measured from the thread's start, not from the last detection, and is
        // checked after every processed frame.
        if (ParamChecks.hasOcrTimeOut(params) && (endTime - startTime >= timeoutMillis)) {
            finished= true;
        }
        onResult(info);
        // The video source's buffers are cleared after each processed frame, once onResult has
        // returned.
        videoSource.clearBuffers();
    }

    /**
     * Only code 3 triggers a capture: one image typed 1011 is collected and finished is set, so
     * the bank-card path ends after its first successful detection; a null image becomes
     * FAILED_NO_DATA but still ends the session.
     */
    private void handleBankCardResult(int detectResult, Map<String, Object> info){
        //==========active detection result============
        if (detectResult == 3) {
            pendingCapture= true;
            idCardFront = true;
        }else if(detectResult== -4){
            //==========ocr error  对应外部 XYOcrError 返回值 e========
            error = new XYOcrError(XYOcrError.FAILED_ERROR_NULL);
        }else if(detectResult== -5){
            error = new XYOcrError(XYOcrError.FAILED_ERROR_SET_FRAME);
            finished = true;
        }
        LogUtil.logError("aliveIdCardResult:"+detectResult);
        info.put("ocr_result", detectResult);
        info.put("error", error);
        if (pendingCapture && idCardFront) {
            finished = true;
            pendingCapture = false;
            Image image = ocrEngine.collectImage(0,0);
            if(null != image){
                image.setType(1011);
                images.add(image);
                info.put("ocr_image", image);
            }else {
                error = new XYOcrError(XYOcrError.FAILED_NO_DATA);//capture image failed
                info.put("error", error);
            }
        }
        endTime=System.currentTimeMillis();
        if (ParamChecks.hasOcrTimeOut(params) && (endTime - startTime >= timeoutMillis)) {
            finished= true;
        }
        onResult(info);
        videoSource.clearBuffers();
    }

    /**
     * Captures only when the detected side matches idCardType; a detection of the other side
     * leaves pendingCapture set, and the loop keeps running. Front images are typed 1011 and back
     * images 1012, and either capture ends the session.
     */
    private void attachIdCardImage(Map<String, Object> info){
        if (pendingCapture) {
            if((XYOcrIdCardType.ID_CARD_FRONT.getIdCardType() == idCardType.getIdCardType())&& idCardFront){//正面
                finished = true;
                pendingCapture=false;
                Image image = ocrEngine.collectImage(0,0);
                if(null != image){
                    image.setType(1011);
                    images.add(image);
                    info.put("ocr_idcard_type", 1011);
                    info.put("ocr_image", image);
                }else {
                    error = new XYOcrError(XYOcrError.FAILED_NO_DATA);//capture image failed
                    info.put("error", error);
                }
            }else if((XYOcrIdCardType.ID_CARD_REVERSE.getIdCardType()  == idCardType.getIdCardType())&& idCardReverse){//反面
                finished = true;
                pendingCapture=false;
                Image image = ocrEngine.collectImage(0,0);
                if(null != image){
                    image.setType(1012);
                    images.add(image);
                    info.put("ocr_idcard_type", 1012);
                    info.put("ocr_image", image);
                }else {
                    error = new XYOcrError(XYOcrError.FAILED_NO_DATA);//capture image failed
                    info.put("error", error);

                }
            }
        }
    }

    /**
     * Ends the session once both sides have been seen, but still collects an image on that same
     * call. Each pending detection yields at most one image, with front taking priority when both
     * flags are set, and each counter caps its side at two images.
     */
    private void attachLimitedImages(Map<String, Object> info){
        if(idCardFront && idCardReverse){
            finished = true;
        }
        if (pendingCapture) {
            pendingCapture = false;
            if(idCardFront && frontImgNumber <2){//at most two front images
                Image image = ocrEngine.collectImage(0,0);
                image.setType(1011);
                images.add(image);
                info.put("ocr_idcard_type", 1011);
                info.put("ocr_image", image);
                frontImgNumber++;
            }else if(idCardReverse && reverseImgNumber <2){//at most two back images
                Image image = ocrEngine.collectImage(0,0);
                image.setType(1012);
                images.add(image);
                info.put("ocr_idcard_type", 1012);
                info.put("ocr_image", image);
                reverseImgNumber++;
            }
        }
    }

    //====ocr ========================

    protected abstract void onImagesCaptured(List<Image> images);

    protected abstract void onFinished(Map<String, Object> info);
}
