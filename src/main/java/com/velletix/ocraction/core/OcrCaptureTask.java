package com.velletix.ocraction.core;

import android.content.Context;

import com.velletix.ocr.agrement.agrementutils.LogUtil;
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
    private OcrEngine faceProcessor;
    private XYOcrError error;
    private volatile boolean busy, finished, cancelled, pendingCapture;
    private final boolean legacyEngine;
    private List<Image> images = new ArrayList();
    private long startTime;
    private long endTime;
    private  boolean  idCardFront = false;
    private  boolean  idCardReverse = false;
    private  int  frontImgNumber = 0;//up to two positive photos
    private  int  reverseImgNumber = 0;//up to two anti-photos
    private int ocrType = 1;

    private int frameCount = 0;

    //====ocr 参数=====
    private XYOcrIdCardType idCardType;//recognition type proving front or back
    private long timeoutMillis;//resolve timeout

    public OcrCaptureTask(Map<String, Object> params) {
        timeoutMillis = 60000L;
        this.params = params;
        videoSource = createVideoSource();
        faceProcessor = createFaceProcessor();
        legacyEngine = isLegacyEngine();
    }
    protected abstract boolean isLegacyEngine();

    protected abstract XYIVideoSource createVideoSource();

    protected abstract OcrEngine createFaceProcessor();

    public void startWorking2() {
        LogUtil.logInfo(" startWorking()   ");
        if (busy) {
            LogUtil.logError(" is busy ");
            error = new XYOcrError(1001);
            return;
        }
        busy = true;
        cancelled = false;
        finished = false;
        pendingCapture = false;
        //====parameter adjustment=======s
        if (ParamChecks.hasOcrType(params)) {
            ocrType =  (int) params.get("ocr_type");
        }
        LogUtil.logInfo("OcrType:"+ocrType);
        if (ParamChecks.hasOcrTimeOut(params)) {
            timeoutMillis =  (long) params.get("ocr_time_out");
        }
        if (ParamChecks.isIdCardType(ocrType)) {//for ID card class calls
            idCardType = (XYOcrIdCardType) params.get("ocr_idcard_type");
            LogUtil.logInfo("mXYidCardType:"+idCardType.getIdCardType());
        }
        //====parameter adjustment=======e

        if (null == videoSource || null == faceProcessor) {
            LogUtil.logError(String.format(Locale.getDefault(), " mVideoSource: %s, mFaceProcessor: %s ", videoSource, faceProcessor));
            error = new XYOcrError(1001);
            Map<String, Object> info = new HashMap<>();
            info.put("error", error);
            onFinished(info);
            busy = false;
            return;
        }
        Thread thread = new CaptureThread();
        thread.start();
    }

    public void finishWorking2() {
        LogUtil.logInfo(" finishWorking() ");
        finished = true;
        if (null != videoSource) {
            videoSource.finish();
        }
    }

    public void cancel2() {
        LogUtil.logInfo(" cancel() ");
        cancelled = true;
        if (!busy) {
            error = new XYOcrError(1002);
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
                images.clear();

                new CaptureSession((Context) params.get("context"));
                while (!cancelled && !finished) {
                    videoFrame = videoSource.getVideoFrame();
                    if (null != videoFrame && videoFrame.isEnd()) {
                        break;
                    }
                    if (null != videoFrame && null != videoFrame.getVideoData()) {
                        Map<String, Object> info = new HashMap<>();
                        OcrInfoEntity ocrInfoEntity = new OcrInfoEntity();
                        int aliveIdCardResult = -1;

                        if (ParamChecks.hasAllFrameKeys(params)) {
                            faceProcessor.locateCard(
                                    (float) params.get("frame_width"),
                                    (float) params.get("frame_height"),
                                    (float) params.get("frame_left_x"),
                                    (float) params.get("frame_left_y"),
                                    (float) params.get("frame_left_w"),
                                    (float) params.get("frame_left_h"));
                        }else {
                            faceProcessor.locateCard((float) params.get("frame_width"),
                                    (float) params.get("frame_height"), 0, 0,
                                    (float) (videoFrame.getFrameWidth()*0.8),
                                    (float) (videoFrame.getFrameHeight()*(double)1.6));
                        }
                        aliveIdCardResult = faceProcessor.recognize((int)(videoFrame.getFrameHeight()*(double)1.5),
                                videoFrame.getFrameWidth(), videoFrame.getVideoData(),
                                videoFrame.getCameraRotation(), ocrInfoEntity);
                        dispatchResult(aliveIdCardResult,info);
                    }
                }
            } catch (Exception e) {
                LogUtil.logError(" Exception: " + e.getMessage());
                error = new XYOcrError(1014);
            } finally {
                if (null != videoSource) {
                    videoSource.stop();
                }
                onStop();
            }

            Map<String, Object> info;
            if (finished) {
                onImagesCaptured(images);
                info = new HashMap<>();
            } else {
                if (cancelled) {
                    error = new XYOcrError(1002);
                }
                info = new HashMap<>();
            }
            info.put("error", error);
            onFinished(info);

            onRelease();
            busy = false;
        }
    }

    protected abstract void onStart();

    protected abstract void onStop();

    protected abstract void onRelease();

    protected abstract void onResult(Map<String, Object> info);
    //====ocr ========================
    private void dispatchResult(int aliveIdCardResult, Map<String, Object> info){
        if (ParamChecks.isIdCardType(ocrType)) {
            handleIdCardResult(aliveIdCardResult, info);
        } else  {
            handleAliveResult(aliveIdCardResult, info);
        }
    }

    private void handleIdCardResult(int aliveIdCardResult, Map<String, Object> info){
        if(aliveIdCardResult== 1){// front side detected
            pendingCapture= true;
            idCardFront = true;
            error = new XYOcrError(1011);
        }else if(aliveIdCardResult== 2){// back side detected
            pendingCapture= true;
            idCardReverse = true;
            error = new XYOcrError(1012);
        }else if(aliveIdCardResult== -4){
            //==========ocr error  对应外部 XYOcrError 返回值 e========
            error = new XYOcrError(1010);
        }else if(aliveIdCardResult== -5){
            error = new XYOcrError(1009);
            finished = true;
        }

        info.put("ocr_result", aliveIdCardResult);
        info.put("error", error);
        if(legacyEngine){
            attachLimitedImages(info);
        }else {
            attachIdCardImage(info);
        }
        endTime=System.currentTimeMillis();
        if (ParamChecks.hasOcrTimeOut(params) && (endTime - startTime >= timeoutMillis)) {
            finished= true;
        }
        onResult(info);
        videoSource.clearBuffers();
    }

    private void handleAliveResult(int aliveIdCardResult, Map<String, Object> info){
        //==========active detection result============
        if (aliveIdCardResult == 3) {
            pendingCapture= true;
            idCardFront = true;
        }else if(aliveIdCardResult== -4){
            //==========ocr error  对应外部 XYOcrError 返回值 e========
            error = new XYOcrError(1010);
        }else if(aliveIdCardResult== -5){
            error = new XYOcrError(1009);
            finished = true;
        }
        LogUtil.logError("aliveIdCardResult:"+aliveIdCardResult);
        info.put("ocr_result", aliveIdCardResult);
        info.put("error", error);
        if (pendingCapture && idCardFront) {
            finished = true;
            pendingCapture = false;
            Image imageFormat = faceProcessor.collectImage(0,0);
            if(null != imageFormat){
                imageFormat.setType(1011);
                images.add(imageFormat);
                info.put("ocr_image", imageFormat);
            }else {
                error = new XYOcrError(1004);//capture image failed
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

    private void attachIdCardImage(Map<String, Object> info){
        if (pendingCapture) {
            if((XYOcrIdCardType.ID_CARD_FRONT.getIdCardType() == idCardType.getIdCardType())&& idCardFront){//正面
                finished = true;
                pendingCapture=false;
                Image imageFormat = faceProcessor.collectImage(0,0);
                if(null != imageFormat){
                    imageFormat.setType(1011);
                    images.add(imageFormat);
                    info.put("ocr_idcard_type", 1011);
                    info.put("ocr_image", imageFormat);
                }else {
                    error = new XYOcrError(1004);//capture image failed
                    info.put("error", error);
                }
            }else if((XYOcrIdCardType.ID_CARD_REVERSE.getIdCardType()  == idCardType.getIdCardType())&& idCardReverse){//反面
                finished = true;
                pendingCapture=false;
                Image imageFormat = faceProcessor.collectImage(0,0);
                if(null != imageFormat){
                    imageFormat.setType(1012);
                    images.add(imageFormat);
                    info.put("ocr_idcard_type", 1012);
                    info.put("ocr_image", imageFormat);
                }else {
                    error = new XYOcrError(1004);//capture image failed
                    info.put("error", error);

                }
            }
        }
    }

    private void attachLimitedImages(Map<String, Object> info){
        if(idCardFront && idCardReverse){
            finished = true;
        }
        if (pendingCapture) {
            pendingCapture = false;
            if(idCardFront && frontImgNumber <2){//at most two front images
                Image imageFormat = faceProcessor.collectImage(0,0);
                imageFormat.setType(1011);
                images.add(imageFormat);
                info.put("ocr_idcard_type", 1011);
                info.put("ocr_image", imageFormat);
                frontImgNumber++;
            }else if(idCardReverse && reverseImgNumber <2){//at most two back images
                Image imageFormat = faceProcessor.collectImage(0,0);
                imageFormat.setType(1012);
                images.add(imageFormat);
                info.put("ocr_idcard_type", 1012);
                info.put("ocr_image", imageFormat);
                reverseImgNumber++;
            }
        }
    }

    //====ocr ========================

    protected abstract void onImagesCaptured(List<Image> images);

    protected abstract void onFinished(Map<String, Object> info);
}
