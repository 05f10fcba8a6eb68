/*
 * Runs one agreement check at a time on a process-wide singleton. checkAgreement returns early
 * when a signed flag is stored; otherwise it queries the server on a worker thread and parses the
 * reply, falling back first to a cached reply and then to a built-in default. Each outcome is
 * stored in agreementData or errorData and signalled to a main-looper handler as message 0 (show
 * the dialog), 1 (signed or not needed) or 2 (error). The handler clears the busy flag and calls
 * the caller's listener. setParams must run first, because subProductType keys both the signed
 * flag and the cache.
 */
package com.velletix.ocr.agrement;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;

import com.velletix.ocr.agrement.agrementhttp.AgreementRequest;
import com.velletix.ocr.agrement.agrementhttp.GsonHelper;
import com.velletix.ocr.agrement.agrementhttp.callback.ResultCallback;
import com.velletix.ocr.agrement.agrementhttp.entity.AgrementEntity;
import com.velletix.ocr.agrement.agrementui.PrivacyDialogActivity;
import com.velletix.ocr.agrement.agrementutils.ErrorCode;
import com.velletix.ocr.agrement.agrementutils.LogUtil;
import com.velletix.ocr.agrement.agrementutils.PrefsFacade;
import com.velletix.ocr.agrement.callback.AgreementListener;

import java.lang.ref.WeakReference;

public class AgreementManager {

    private static AgreementManager instance;
    /**
     * Held weakly so the singleton does not keep the caller's context alive; it is set only when a
     * network check starts.
     */
    private WeakReference<Context> contextRef;
    // 接入MID
    private String memberId;
    // 子产品编号
    private String subProductType;
    // 功能编码
    private String functionCode;
    private String deviceId;

    /**
     * Busy flag: set by checkAgreement and cleared only in handleMessage, so a second check made
     * while one is pending is dropped without any callback.
     */
    private boolean requesting = false;

    /**
     * Written on the request thread just before message 0 is sent, then read by the handler to
     * fill the dialog.
     */
    private AgrementEntity.DataBean agreementData;
    /**
     * Code and message for messages 1 and 2; each path that sends one of those sets this first,
     * and it is never cleared between checks.
     */
    private Pair<String, String> errorData;

    private AgreementListener callback;
    /**
     * Listener handed out by getInternalCallback: on signing it stores "Y" under the
     * subProductType key so later checks return at once, forwards to the caller's listener, then
     * reports SIGNED to the server with no result callback.
     */
    private AgreementListener internalCallback = new AgreementListener() {
        @Override
        public void onSigned(String code, String msg) {
            if (contextRef != null && contextRef.get() != null) {
                PrefsFacade.putPreference(contextRef.get(), subProductType, "Y");
            }

            callback.onSigned(code, msg);
            AgreementRequest.requestSaveAgreement(deviceId, functionCode, subProductType,
                    "SIGNED", memberId, null);
        }

        @Override
        public void onError(String code, String msg) {
            callback.onError(code, msg);
        }
    };

    /**
     * Bound to the main looper so listener calls land on the main thread even though parsing runs
     * on the request thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.logInfo("AgrementSDK", "handleMessage: msg=" + msg);
            // Cleared before the null-listener check so a check without a listener still frees the
            // manager for the next one.
            requesting = false;

            if (callback == null) {
                return;
            }

            if (msg.what == 0) {
                // 显示授权协议列表
                LogUtil.logInfo("AgrementSDK", "handleMessage: msg= " + msg.what
                        + " dataBean=" + agreementData);
                // The weak reference may have been cleared while the request ran; that is reported
                // as C1019 instead of opening the dialog.
                if (contextRef == null || contextRef.get() == null) {
                    callback.onError(ErrorCode.CODE_C1019.getErrorCode(), ErrorCode.CODE_C1019.getErrorMsg());
                    return;
                }

                Context context = contextRef.get();
                if (context != null) {
                    PrivacyDialogActivity.showDialogActivity(context, agreementData);
                } else {
                    callback.onError(ErrorCode.CODE_C1019.getErrorCode(), ErrorCode.CODE_C1019.getErrorMsg());
                }
            } else if (msg.what == 1) {
                // 已签署或无需授权时，直接返回
                LogUtil.logInfo("AgrementSDK", "handleMessage: msg= " + msg.what
                        + " errorData=" + errorData);
                if (errorData != null) {
                    callback.onSigned(errorData.first, errorData.second);
                } else {
                    callback.onSigned(ErrorCode.CODE_C1019.getErrorCode(), ErrorCode.CODE_C1019.getErrorMsg());
                }
            } else if (msg.what == 2) {
                // 返回错误信息
                LogUtil.logInfo("AgrementSDK", "handleMessage: msg= " + msg.what
                        + " errorData=" + errorData);
                if (errorData != null) {
                    callback.onError(errorData.first, errorData.second);
                } else {
                    callback.onError(ErrorCode.CODE_C1019.getErrorCode(), ErrorCode.CODE_C1019.getErrorMsg());
                }
            }
        }
    };

    private AgreementManager() {
    }

    /**
     * Lazily creates the singleton with double-checked locking; every caller shares its fields,
     * listener and busy flag.
     */
    public static AgreementManager getInstance() {
        if (instance == null) {
            synchronized (AgreementManager.class) {
                if (instance == null) {
                    instance = new AgreementManager();
                }
            }
        }
        return instance;
    }

    /**
     * 处理联网查询成功的结果，解析失败时使用默认信息。
     */
    private void handleNetSuccess(String response) {
        LogUtil.logInfo("AgrementSDK", "handleNetSuccess");
        try {
            // isNet true lets a successful reply be cached; any exception, including a reply that
            // parses to null or lacks agreements, falls back to the built-in default.
            handleResponse(response, true);
        } catch (Exception e) {
            LogUtil.logError("AgrementSDK", "handleNetSuccess: message=" + e.getMessage());
            handleDefaultInfo();
        }
    }

    /**
     * 解析查询结果并发送对应消息
     */
    private void handleResponse(String response, boolean isNet) throws Exception {
        // Gson returns null for empty input, so the entity access below then throws and the
        // caller's catch takes over.
        AgrementEntity entity = GsonHelper.fromJson(response, AgrementEntity.class);

        if (entity.isSuccess()) {
            // 查询成功

            // 仅网络返回结果支持缓存
            if (isNet) cacheResponse(response);

            // 商户授权结果状态不是“OPEN”时，认为是不需要授权。
            AgrementEntity.DataBean.MerchantAgreement merchantAgreement = null;
            if (entity.getData() != null) {
                merchantAgreement = entity.getData().getMerchantAgreement();
            }
            // Example: openStatus "CLOSED" sends message 1 with code 00000, while a missing
            // merchantAgreement or "OPEN" goes on to the agreement list.
            if (merchantAgreement != null && !"OPEN".equals(merchantAgreement.getOpenStatus())) {
                errorData = new Pair<>(ErrorCode.CODE_00000.getErrorCode(), ErrorCode.CODE_00000.getErrorMsg());
                handler.sendEmptyMessage(1);
                return;
            }

            // 如果查询成功，则保存协议数据
            agreementData = entity.getData();
            if (agreementData == null || agreementData.getBaseAgreements() == null
                    || agreementData.getBaseAgreements().isEmpty()) {
                // Thrown so the caller's catch falls back to the cache or default when there is no
                // list to show.
                throw new IllegalAccessException("handle data error!");
            }

            handler.sendEmptyMessage(0);
        } else {
            // 查询失败
            String strErrorCode = "" + entity.getErrorCode();

            // Only S1000 ends the check as an error; any other failure code is retried from the
            // cache, then the default.
            if (!TextUtils.equals("S1000", strErrorCode)) {
                handleCacheInfo();
                // 仅“S1000”时直接返回，其他情况走缓存流程。
                return;
            }
            errorData = new Pair<>(strErrorCode, "" + entity.getErrorMsg());
            // 直接返回，不再显示详细信息页面
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * 缓存网络请求到的数据信息
     */
    private void cacheResponse(String responseStr) {
        if (contextRef == null || contextRef.get() == null) {
            return;
        }

        // One key per sub-product, e.g. subProductType "A1" gives "AGREEMENT_INFO_A1"; only
        // successful network replies are written here.
        PrefsFacade.putPreference(contextRef.get(), "AGREEMENT_INFO_" + subProductType, responseStr);
    }

    /**
     * 查询异常时，优先使用缓存结果，缓存为空则使用默认信息
     */
    private void handleCacheInfo() {
        LogUtil.logInfo("AgrementSDK", "handleCacheInfo");

        String saveInfo = readCachedResponse();
        if (TextUtils.isEmpty(saveInfo)) {
            // Nothing cached yet, so the built-in default is parsed instead.
            saveInfo = getDefaultResponse();
        }
        try {
            handleResponse(saveInfo, false);
        } catch (Exception e) {
            LogUtil.logInfo("AgrementSDK", "handleCacheInfo: message=" + e.getMessage());
            // A cached reply that fails to parse falls back to the default.
            handleDefaultInfo();
        }
    }

    /**
     * 使用默认信息，解析失败时返回错误
     */
    private void handleDefaultInfo() {
        LogUtil.logInfo("AgrementSDK", "handleDefaultInfo");

        try {
            handleResponse(getDefaultResponse(), false);
        } catch (Exception e) {
            LogUtil.logInfo("AgrementSDK", "handleNativeInfo: message=" + e.getMessage());
            // The default itself failed, so the check ends with error C1019 through message 2.
            errorData = new Pair<>(ErrorCode.CODE_C1019.getErrorCode(), ErrorCode.CODE_C1019.getErrorMsg());
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * 读取缓存数据
     */
    private String readCachedResponse() {
        if (contextRef == null || contextRef.get() == null) {
            // An empty result makes handleCacheInfo use the default.
            return "";
        }

        return PrefsFacade.getPreference(contextRef.get(), "AGREEMENT_INFO_" + subProductType);
    }

    /**
     * 当无网或者服务器异常时，使用默认的查询结果。
     */
    private String getDefaultResponse() {
        // Built-in successful reply with openStatus OPEN and two agreements, so falling back to it
        // normally opens the dialog.
        return "{\n\"success\": true,\n\"data\": {\n\"merchantAgreement\": {\n\"openStatus\": \"OPEN\"\n},\n\"baseAgreements\": [\n{\n\"agreementName\": \"\u4e91\u8bc6\u79d1\u6280\u670d\u52a1\u534f\u8bae\",\n\"htmlAddress\": \"https://res.ocr-agreement.example/static/agreementH5Ocr.html\"\n},\n{\n\"agreementName\": \"\u9690\u79c1\u653f\u7b56\",\n\"htmlAddress\": \"https://res.ocr-agreement.example/static/agreementH5Privacy.html\"\n}\n]\n}\n}";
    }

    /**
     * 检查协议签署状态
     */
    public void checkAgreement(Context context, AgreementListener callback) {
        // A check is already pending: this call returns without any callback.
        if (requesting) {
            return;
        }

        requesting = true;
        this.callback = callback;
        // 如果已签署，则不再请求网络。
        String signAgreement = PrefsFacade.getPreference(context, subProductType);
        // The "Y" flag is written by internalCallback.onSigned; when present the network is
        // skipped and code 00000 is reported through message 1.
        if ("Y".equals(signAgreement)) {
            errorData = new Pair<>(ErrorCode.CODE_00000.getErrorCode(), ErrorCode.CODE_00000.getErrorMsg());
            handler.sendEmptyMessage(1);
            return;
        }

        // Only the network path stores the context, so the cache and dialog use the one from the
        // latest networked check.
        contextRef = new WeakReference<>(context);
        String packName = context.getPackageName();
        // The result arrives on the request's worker thread; all parsing below runs there and
        // reaches the listener only through the handler.
        AgreementRequest.requestAgreementSearch(memberId, packName, functionCode, subProductType, new ResultCallback() {
            @Override
            public void onResult(String result) {
                LogUtil.logInfo("AgrementSDK", "responseResult: result=" + result);
                // Empty text or "-1" means the request failed, so the cached or default reply is
                // used instead.
                if (TextUtils.isEmpty(result) || "-1".equals(result)) {
                    // 联网失败或响应异常，使用已有数据展示在UI界面
                    handleCacheInfo();
                } else {
                    // 联网成功
                    handleNetSuccess(result);
                }
            }
        });
    }

    /**
     * Must be called before checkAgreement; the values are read when a request starts or a signing
     * is reported.
     */
    public void setParams(String memberId, String subProductType, String functionCode, String deviceId) {
        this.memberId = memberId;
        this.subProductType = subProductType;
        this.functionCode = functionCode;
        this.deviceId = deviceId;
    }

    public AgreementListener getInternalCallback() {
        return internalCallback;
    }
}
