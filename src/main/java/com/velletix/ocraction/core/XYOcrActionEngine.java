/*
 * Wraps the native OCR library. A static initializer loads it once, when the class is first used,
 * and records whether that worked; initEngine checks that flag before handing the model bytes to
 * native code. The other methods are direct native calls that set the scan region, run detection
 * on YUV camera frames, fetch captured images and crop a JPEG. Every entry point is static
 * synchronized, so all calls into the library are serialized on the class lock.
 */
package com.velletix.ocraction.core;

import com.velletix.ocr.agrement.agrementutils.LogUtil;
import com.velletix.ocraction.entity.Image;
import com.velletix.ocraction.entity.OcrInfoEntity;

/**
 * 调用扫描JNI
 */
public class XYOcrActionEngine {
    private static boolean initialized;
    private static boolean libraryLoaded;

    static {
        try {
            // Throwable is caught so that a missing or incompatible library (UnsatisfiedLinkError)
            // does not abort class loading. The failure is recorded in libraryLoaded instead.
            System.loadLibrary("velletix_ocr_jni"); // 加载so库
            libraryLoaded = true;
            LogUtil.logInfo("loadlibrary success");
        } catch (Throwable e) {
            libraryLoaded = false;
            LogUtil.logInfo("loadlibrary failed" + e.getMessage());
        }
    }

    public XYOcrActionEngine() {

    }

    /**
     * 传入模型数据初始化识别引擎
     */
    static synchronized String initEngine(int type, byte[] idCardModel, int idCardModelSize, byte[] backCardModel, int backcardModelSize,
                                          byte[] bankcardParam, int bankcardParamSize) {

        LogUtil.logInfo("XYIDCardEngine init" + initialized);

        if (initialized) {
            LogUtil.logInfo("XYIDCardEngine init, pass");
        }

        if (!libraryLoaded) {
            LogUtil.logInfo("XYIDCardEngine init, isLibraryLoadFail");
            // XYOcrChecker.checkLegal inspects the code in this JSON. 20013 here means the library
            // never loaded; only the 20014 returned below counts as success.
            return "{\"code\":20013,\"msg\":\"动态库加载失败\"}";
        }

        initOcr(type, idCardModel, idCardModelSize, backCardModel, backcardModelSize, bankcardParam, bankcardParamSize);
        initialized = true;

        LogUtil.logInfo("XYIDCardEngine init, pass isLibraryLoadOk");
        return "{\"code\":20014,\"msg\":\"动态库加载成功\"}";
    }

    /**
     * 传入身份证及银行卡模型数据
     */
    public static synchronized native void initOcr(int type, byte[] idCardModel, int idCardModelSize, byte[] backCardModel, int backcardModelSize,
                                                   byte[] bankcardParam, int bankcardParamSize);

    /**
     * 设置检测区域
     */
    public static synchronized native int setFrame(float screenWidth, float screenHeight, float x, float y, float width, float height);

    /**
     * 识别检测
     */
    public static synchronized native int getOcrDetect(int yuvHeight, int yuvWidth, byte[] data, int rotation, OcrInfoEntity ocrInfoEntity);

    /**
     * 获取识别图片
     */
    public static synchronized native Image getOcrImage(int type, int size);

    public static synchronized native byte[] detectFromJPG(byte[] jpgImageInput, int imageLen, int frameWidth, int[] detectRet);

}
