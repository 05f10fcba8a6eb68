/*
 * Runs one OCR scanning session for a caller that supplies a camera preview and a params map.
 * prepare() must run first. It validates the context and the type, fills in a missing frame size
 * from the screen, and reads three model assets. It then initializes the native engine through
 * OcrEngineBridge and, only if that succeeds, starts the preview and builds an OcrCaptureTask.
 * startWorking(), finishWorking() and cancel() then forward to that task. The task's callbacks are
 * posted through CallbackHandler to the main thread, where they reach the XYOcrListener;
 * onFinished stores the final result map and onRelease delivers it.
 */
package com.velletix.ocraction.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velletix.ocr.agrement.agrementutils.LogUtil;
import com.velletix.ocr.utils.DataUtils;
import com.velletix.ocraction.config.XYOcrConfig;
import com.velletix.ocraction.config.XYOcrError;
import com.velletix.ocraction.entity.Image;
import com.velletix.ocraction.interf.OcrEngine;
import com.velletix.ocraction.interf.XYOcrListener;
import com.velletix.ocraction.util.AssetLoader;
import com.velletix.ocraction.util.ParamChecks;
import com.velletix.ocraction.util.ScreenUtils;
import com.velletix.ocrcamera.view.XYCameraPreview;
import com.velletix.ocrcamera.view.XYIVideoSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class XYOcrChecker {

    //  ** 创建实例对象
    private Context context;
    private XYCameraPreview cameraPreview;
    private OcrEngineBridge ocrEngineBridge;
    private CallbackHandler callbackHandler;
    private XYIVideoSource videoSource;

    //  ** 公共实现
    private Map<String, Object> resultMap = new HashMap<>();
    private List<byte[]> frameBuffer = new ArrayList<>();
    /**
     * cancel() and finishWorking() set this to true and startWorking() sets it back to false.
     * Within this class only isFinished() reads it.
     */
    private boolean finished; // 判断是否结束监听
    /**
     * The task's isContinuousCapture() override returns this field each time it is called, so a
     * change made through isContinue() is what the task sees next.
     */
    private boolean continuing = false; // 默认不执行攒批
    private long timeoutMillis = 60000; //超时时间，默认60000ms
    /**
     * prepare() changes this map: it may add the frame width and height and it stores the context
     * under "context". These changes land in the same map object the caller passed in.
     */
    private Map<String, Object> params; // 扫描参数
    private OcrCaptureTask ocrWorker;// 扫描业务逻辑类

    // >>>>>>>>>>>>>>> 模型
    private byte[] idCardModel = null;
    private byte[] bankCardModel = null;
    private byte[] bankCardParamModel = null;


    /**
     * The constructor only stores references; nothing is checked or loaded until prepare(). The
     * handler is created here so that setOcrListener works before prepare().
     */
    public XYOcrChecker(Context context, XYCameraPreview cameraPreview, Map<String, Object> params) {
        this.context = context;
        this.cameraPreview = cameraPreview;
        this.params = params;
        LogUtil.logInfo("XYIDCardChecker");
        finished = false;
        callbackHandler = new CallbackHandler(this);
    }


    /**
     * 加载模型文件，并执行校验算法（参数及sdk初始化）
     */
    private Object loadModelsAndCheck(int ocr_type) {
        // 检查模型文件是否存在
        if (ParamChecks.isIdCardModelMissing(context) || ParamChecks.isBankCardModelMissing(context)) {
            return new XYOcrError(XYOcrError.FAILED_ERROR_MODELFILE_EMPTY); // ** 模型文件不存在
        }
        // A null value counts as missing here, even if the key is present.
        if (ParamChecks.isIdCardType(ocr_type) && params.get(XYOcrConfig.KEY_OCR_IDCARD_TYPE) == null) {
            return new XYOcrError(XYOcrError.WRONG_ARGS, XYOcrConfig.KEY_OCR_IDCARD_TYPE);
        }
        idCardModel = AssetLoader.readAsset(context, "velletix_model_idcard.bin");
        if (DataUtils.isByteEmpty(idCardModel)) {
            return new XYOcrError(XYOcrError.FAILED_ERROR_MODELFILE_DATA_ERROR); // ** 模型文件不合法
        }
        bankCardModel = AssetLoader.readAsset(context, "velletix_model_bankcard.bin");
        if (DataUtils.isByteEmpty(bankCardModel)) {
            return new XYOcrError(XYOcrError.FAILED_ERROR_MODELFILE_DATA_ERROR); // ** 模型文件不合法
        }
        bankCardParamModel = AssetLoader.readAsset(context, "velletix_model_param_bankcard.bin");
        if (DataUtils.isByteEmpty(bankCardParamModel)) {
            return new XYOcrError(XYOcrError.FAILED_ERROR_MODELFILE_DATA_ERROR); // ** 模型文件不合法
        }
        // 设置含context的信息
        params.put("context", context);

        // 实例化扫描环节
        ocrEngineBridge = new OcrEngineBridge(context);
        // 用模型数据初始化识别引擎
        Object error = checkLegal(ocr_type, idCardModel, idCardModel.length, bankCardModel, bankCardModel.length, bankCardParamModel, bankCardParamModel.length);
        if (error == null) {
            // 引擎可用时才创建扫描任务
            setupWorker();
        }
        return error;
    }

    /**
     * Fills in only the missing frame keys, using the full screen size in pixels; values the
     * caller supplied are left as they are. The numbers it logs come from other ScreenUtils
     * helpers and are not the stored values.
     */
    private void applyFrameSize() {
        if (!ParamChecks.hasFrameWidth(params)) {
            params.put(XYOcrConfig.KEY_FRAME_WIDTH, ScreenUtils.getScreenWidth(context));
            LogUtil.logError("width:" + ScreenUtils.getFrameWidth(context));
        }
        if (!ParamChecks.hasFrameHeight(params)) {
            params.put(XYOcrConfig.KEY_FRAME_HEIGHT, ScreenUtils.getScreenHeight(context));
            LogUtil.logError("height:" + ScreenUtils.getFrameHeightPadded(context));
        }
    }

    /**
     * 启动视频源并创建扫描任务
     */
    private void setupWorker() {
        // The camera preview is started here, during prepare(), not in startWorking().
        videoSource = cameraPreview;
        videoSource.start();
        // Each override hands the task either a field of this checker or a CallbackHandler send
        // method. So every task event goes through the handler and reaches the listener on the
        // main thread.
        ocrWorker = new OcrCaptureTask(params) {
            @Override
            protected XYIVideoSource createVideoSource() {

                return videoSource;
            }

            @Override
            protected OcrEngine createOcrEngine() {
                //返回识别引擎
                return ocrEngineBridge;
            }

            @Override
            protected boolean isContinuousCapture() {
                return continuing;
            }

            @Override
            protected void onResult(Map<String, Object> result) {
                //用于UI界面的展示
                callbackHandler.sendStatus(result);
            }

            @Override
            protected void onFinished(Map<String, Object> result) {
                //记录检测结果
                resultMap = result;
            }

            @Override
            protected void onImagesCaptured(List<Image> images) {
                //用于返回检测的图片合集
                callbackHandler.sendImages(images);
            }

            @Override
            protected void onStart() {

                callbackHandler.sendReady();
            }

            @Override
            protected void onStop() {
                //回调侧为空实现
                callbackHandler.reset();
            }

            @Override
            protected void onRelease() {
                // Sends whatever resultMap holds at this moment: the map from the last onFinished
                // call, or the initial empty map.
                callbackHandler.sendFinish(resultMap);
            }

        };
    }

    /**
     * 取消检测
     */
    public void cancel() {
        LogUtil.logInfo(" cancel() ");
        // Marks the session finished even if prepare() never built a worker. The null check means
        // cancel() can be called before prepare() or after a failed one without an exception.
        finished = true;
        if (ocrWorker != null)
            ocrWorker.cancel();
    }

    /**
     * 初始化识别引擎，失败时返回SDK_CHECK_FAIL
     */
    public Object checkLegal(int type, byte[] idCardModel, int idCardModelSize, byte[] backCardModel, int backcardModelSize,
                             byte[] bankcardParam, int bankcardParamSize) {
        try {
            String result = ocrEngineBridge.initialize(type, idCardModel, idCardModelSize, backCardModel, backcardModelSize, bankcardParam, bankcardParamSize);
            if (new JSONObject(result).getInt("code") != 20014) { // 20014: 动态库加载成功
                return new XYOcrError(XYOcrError.SDK_CHECK_FAIL);
            }
            return null;
        } catch (Exception e) {
            LogUtil.logError("checkLegal Exception:" + e.getMessage());
            return new XYOcrError(XYOcrError.SDK_CHECK_FAIL);
        }
    }

    /**
     * 结束检测
     */
    public void finishWorking() {
        // Unlike startWorking(), this sends nothing to the listener when no worker exists; it only
        // sets finished.
        finished = true;
        LogUtil.logInfo(" finishWorking() ");
        if (ocrWorker != null)
            ocrWorker.finishWorking();
    }

    /**
     * 获取sdk版本
     */
    public String getVersion() {
        String libVersion = "2.0.0";
        String logTag = "getVersion";
        LogUtil.logInfo(logTag + " | libVersion:" + libVersion);
        return libVersion;
    }

    /**
     * 是否执行攒批
     */
    public void isContinue(boolean continuing) {
        this.continuing = continuing;
    }

    public boolean isFinished() {
        return finished;
    }


    /**
     * 预处理扫描配置信息
     */
    public Object prepare() {
        if (context == null) // ** context 校验
            return new XYOcrError(XYOcrError.WRONG_ARGS, "context");

        int ocr_type;

        if (ParamChecks.hasOcrType(this.params)) {
            // The value must be an Integer for this unboxing cast; any other type throws
            // ClassCastException. Without the key, the type defaults to 1 (ID card).
            ocr_type = (int) this.params.get(XYOcrConfig.KEY_OCR_TYPE); // ** 操作类型 1身份证 2银行卡
        } else {
            ocr_type = XYOcrConfig.VALUE_OCR_TYPE_IDCARD;
        }

        // This runs before the models are loaded, so the frame size is in params even if a later
        // step fails.
        applyFrameSize();

        return loadModelsAndCheck(ocr_type);
    }

    /**
     * 检测监听
     */
    public void setOcrListener(XYOcrListener listener) {
        if (callbackHandler != null) {
            callbackHandler.setListener(listener);
        } else {
            LogUtil.logError("id card CallbackHandler is null");
        }
    }

    /**
     * 开始检测的请求
     */
    public void startWorking() {
        LogUtil.logInfo(" startWorking() ");
        finished = false;
        if (ocrWorker != null)
            ocrWorker.startWorking();
        else {
            // With no worker, the failure arrives later as a finish message carrying NOT_PREPARED
            // under KEY_ERROR. That has the same shape as a normal result map, so the listener's
            // onFinish handles both.
            XYOcrError error = new XYOcrError(XYOcrError.NOT_PREPARED);
            resultMap = new HashMap<>();
            resultMap.put(XYOcrConfig.KEY_ERROR, error);
            callbackHandler.sendFinish(resultMap);
        }
    }

    //  *********  callback handler  ********* 回调监听
    private static class CallbackHandler extends Handler {
        private static final int HANDLER_READY = 1;
        private static final int HANDLER_STATUS = 2;
        private static final int HANDLER_FINISH = 4;
        private static final int HANDLER_IMAGE = 5;

        private XYOcrListener listener; // 回调监听接口
        private WeakReference<XYOcrChecker> checker; // 弱引用实体类
        private boolean suppressed = false;

        public CallbackHandler(XYOcrChecker checker) {
            super(Looper.getMainLooper());
            this.checker = new WeakReference<>(checker);
        }

        void sendReady() {
            Message.obtain(this, HANDLER_READY).sendToTarget();
        }

        void sendFinish(Map<String, Object> result) {
            Message.obtain(this, HANDLER_FINISH, result).sendToTarget();
        }

        void sendStatus(Map<String, Object> status) {
            Message.obtain(this, HANDLER_STATUS, status).sendToTarget();
        }

        void sendImages(List<Image> captureImages) {
            Message.obtain(this, HANDLER_IMAGE, captureImages).sendToTarget();
        }

        void setListener(XYOcrListener listener) {
            this.listener = listener;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            XYOcrChecker checker = this.checker.get();
            // While suppressed, every message except the finish message is dropped, so the final
            // result still reaches the listener. A message is also dropped if no listener is set
            // at the moment it is handled.
            boolean suppressed = this.suppressed && msg.what != HANDLER_FINISH;
            if (checker == null || suppressed || listener == null) {
                return;
            }
            switch (msg.what) {
                case HANDLER_READY:
                    listener.onReady();
                    break;
                case HANDLER_STATUS:
                    listener.onStatusChanged((Map<String, Object>) msg.obj);
                    break;
                case HANDLER_FINISH:
                    listener.onFinish((Map<String, Object>) msg.obj);
                    break;
                case HANDLER_IMAGE:
                    listener.onCollectedImages((List<Image>) msg.obj);
                    break;
                default:
                    break;
            }
        }

        void reset() {
        }
    }

}
