// Stand-in for JPush's JPushMessageReceiver: hands the operation results JPush broadcasts to the app's overrides.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_OP = "op", EXTRA_RESULT = "result";
    public static final String OP_ALIAS = "alias", OP_TAGS = "tags", OP_CHECK_TAG = "check_tag", OP_MOBILE_NUMBER = "mobile_number";

    @Override
    public void onReceive(Context context, Intent intent) {
        JPushMessage message = (JPushMessage) intent.getSerializableExtra(EXTRA_RESULT);
        String op = String.valueOf(intent.getStringExtra(EXTRA_OP));
        switch (op) {
            case OP_ALIAS: onAliasOperatorResult(context, message); break;
            case OP_TAGS: onTagOperatorResult(context, message); break;
            case OP_CHECK_TAG: onCheckTagOperatorResult(context, message); break;
            case OP_MOBILE_NUMBER: onMobileNumberOperatorResult(context, message); break;
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }
}
