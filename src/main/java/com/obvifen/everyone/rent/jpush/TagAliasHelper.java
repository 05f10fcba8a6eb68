package com.obvifen.everyone.rent.jpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

/**
 * 极光推送别名和标签的设置：每次请求带序号，失败（超时、频繁）时稍后重试
 */
public class TagAliasHelper {

    private static final String TAG = "TagAliasHelper";
    private static final long RETRY_DELAY = 60 * 1000;
    private static TagAliasHelper helper;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SparseArray<Request> requests = new SparseArray<>();
    private int sequence;

    private TagAliasHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TagAliasHelper with(Context context) {
        if (helper == null || helper.context != context.getApplicationContext()) {
            helper = new TagAliasHelper(context);
        }
        return helper;
    }

    public void addAlias(final String alias) {
        send(new Request() {
            @Override
            public void send(int sequence) {
                JPushInterface.setAlias(context, sequence, alias);
            }
        });
    }

    public void addTags(final String tag) {
        send(new Request() {
            @Override
            public void send(int sequence) {
                JPushInterface.addTags(context, sequence, Collections.singleton(tag));
            }
        });
    }

    private void send(Request request) {
        sequence++;
        requests.put(sequence, request);
        request.send(sequence);
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        onResult("tags", message);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        onResult("check tag", message);
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        onResult("alias", message);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        onResult("mobile number", message);
    }

    private void onResult(String what, JPushMessage message) {
        final int seq = message.getSequence();
        final Request request = requests.get(seq);
        int code = message.getErrorCode();
        Log.i(TAG, what + " " + (message.getAlias() != null ? message.getAlias() : message.getTags())
                + ", sequence " + seq + ", errorCode " + code);
        if (request == null) {
            return;
        }
        // 6002 超时、6014 服务器繁忙：稍后用同一序号重试
        if (code == 6002 || code == 6014) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    request.send(seq);
                }
            }, RETRY_DELAY);
        } else {
            requests.remove(seq);
        }
    }

    private interface Request {
        void send(int sequence);
    }
}
