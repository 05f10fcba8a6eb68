/*
 * Implements OcrEngine by logging each call and forwarding it to a static method of
 * XYOcrActionEngine, so instances hold no engine state of their own; the context passed to the
 * constructor goes into a static field that each new instance overwrites.
 */
package com.velletix.ocraction.core;

import android.content.Context;

import com.velletix.ocr.agrement.agrementutils.LogUtil;
import com.velletix.ocraction.entity.Image;
import com.velletix.ocraction.entity.OcrInfoEntity;
import com.velletix.ocraction.interf.OcrEngine;

public class OcrEngineBridge implements OcrEngine {
  // 上下文
  private static Context mContext ;

  public OcrEngineBridge(Context mContext) {
    OcrEngineBridge.mContext = mContext;

  }

  /**
   * Passes the model, parameter and license buffers with their lengths straight to initEngine and
   * returns its string unchanged.
   */
  public String initialize(int abiIndex, byte[] modelBuff, int modelBuffLen,
      byte[] paramBuff, int paramBuffLen, byte[] licenseBuff, int licenseLen){

    LogUtil.logInfo("java load initialize");
    return XYOcrActionEngine.initEngine(abiIndex, modelBuff, modelBuffLen, paramBuff, paramBuffLen, licenseBuff, licenseLen);
  }

  @Override
  public int locateCard(float screenW, float screenH, float cardX, float cardY, float cardW,
      float cardH){
    LogUtil.logInfo("setFrame <x,y>:" + "<" +cardX+","+cardY+">" + "width:" + cardW + "height:" + cardH);
    return XYOcrActionEngine.setFrame(screenW, screenH, cardX,cardY,cardW,cardH);
  }
 @Override
 public int recognize(int yuvHeight , int yuvWidth , byte[] yuvData, int rotation, OcrInfoEntity ocrInfoEntity) {
    LogUtil.logInfo("java load idCardDetect");
    return XYOcrActionEngine.getOcrDetect(yuvHeight , yuvWidth , yuvData, rotation,  ocrInfoEntity);
  }

  @Override
  public Image collectImage(int rowFormatHeight , int rowFormatWidth ) {
    LogUtil.logInfo("java load getIdCardImage");
    return XYOcrActionEngine.getOcrImage(rowFormatHeight, rowFormatWidth );
  }
}
