/*
 * Handles JPush broadcast intents by action. It logs registration ids, rich-push callbacks,
 * connection changes and unknown actions. Custom messages bump the badge, and they broadcast
 * action_look_order when their extras carry type "1". A received notification with type "1"
 * broadcasts the same action. Opening a notification resets the badge and starts MainAty with the
 * type. The whole handler sits in one try block, so any exception is printed and the broadcast is
 * otherwise dropped.
 */
package com.obvifen.everyone.rent.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.android.json.JsonParser;
import com.android.utils.Badge;
import com.obvifen.everyone.rent.main.MainAty;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "Jpush";

    private Context context;

    /**
     * Both fields are overwritten by each broadcast that reads them, so they only hold values from
     * the latest message.
     */
    private String message;

    private String extras;

    private int badgeCount = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        try {
            Bundle bundle = intent.getExtras();
            // The full bundle is printed before dispatch; if the intent has no extras, printBundle
            // fails on the null bundle, the catch below swallows it and no branch runs.
            Log.e(TAG, "[MyReceiver] onReceive - Action: " + intent.getAction() + ", extras: " + printBundle(bundle));

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Log.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                processCustomMessage(context, bundle);

            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Log.i("RRL", getClass().getSimpleName() + "----------[onReceive]---------->接收到推送下来的通知");
                Log.e(TAG, "[MyReceiver] 接收到推送下来的通知");
                String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                String content = bundle.getString(JPushInterface.EXTRA_ALERT);
                extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
                Log.e(TAG, "title:" + title + ",content：" + content + ",extras：" + extras);
                String type = "";
                // type is read only when extras is non-empty and not "{}"; otherwise it stays ""
                // and nothing is broadcast.
                if (!TextUtils.isEmpty(extras) && !extras.equals("{}")) {
                    type = JsonParser.parseJSONObject(extras).get("type");
                }
                if ("1".equals(type)) {
                    context.sendBroadcast(new Intent("action_look_order"));
                }
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 用户点击打开了通知");
                Badge.reset(context);
                extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
                Log.e(TAG, "extras:=================>" + extras);
                // Unlike the received branch, missing or "{}" extras default to type "1", so
                // opening a plain notification both opens MainAty and broadcasts
                // action_look_order.
                String type;
                if (!TextUtils.isEmpty(extras) && !extras.equals("{}")) {
                    type = JsonParser.parseJSONObject(extras).get("type");
                } else {
                    type = "1";
                }
                // Only types "1", "2" and an empty type set an intent; any other type, e.g. "3",
                // opens nothing after the badge reset.
                Intent mainIntent = null;
                if ("1".equals(type)) {
                    mainIntent = new Intent(context.getApplicationContext(), MainAty.class);
                    context.sendBroadcast(new Intent("action_look_order"));
                }
                if ("2".equals(type)) {
                    mainIntent = new Intent(context.getApplicationContext(), MainAty.class);
                }
                if (TextUtils.isEmpty(type)) {
                    mainIntent = new Intent(context.getApplicationContext(), MainAty.class);
                }
                if (mainIntent != null) {
                    mainIntent.putExtra("type", type);
                    // A receiver context is not an activity, so starting an activity from it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mainIntent);
                }
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                Log.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Log.e(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each JSON entry is labelled with the outer bundle key, e.g. extras
                        // {"type":"1"} add a line ending in "value: [type - 1]".
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        // The badge grows for every custom message, before and regardless of its extras.
        Badge.add(context);
        String title = bundle.getString(JPushInterface.EXTRA_TITLE);
        String messageId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
        message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.e("RRL", getClass().getSimpleName() + "--------[processCustomMessage]---------> extras;==>" + extras);
        // Same type rule as the notification branch, with an explicit null check; only type "1"
        // triggers the order broadcast.
        if (extras != null && !extras.equals("{}") && !extras.equals("")) {
            String type = JsonParser.parseJSONObject(extras).get("type");
            if ("1".equals(type)) {
                context.sendBroadcast(new Intent("action_look_order"));
            }
        }
    }
}
