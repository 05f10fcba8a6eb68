// Stand-in for JPush's JPushInterface (push service): no push server here; alias and tag operations succeed locally (or time out, 6002, without a network) and report back as JPush does.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static boolean running;

    public static void init(Context context) {
        running = true;
    }

    public static void resumePush(Context context) {
        running = true;
    }

    public static boolean isPushStopped(Context context) {
        return !running;
    }

    public static boolean getConnectionState(Context context) {
        return running;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        report(context, JPushMessageReceiver.OP_ALIAS, new JPushMessage(alias, null, sequence, code(context)));
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        report(context, JPushMessageReceiver.OP_TAGS, new JPushMessage(null, new HashSet<>(tags), sequence, code(context)));
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        setTags(context, sequence, tags);
    }

    /** 0, or 6002 (timeout) when JPush's server can't be reached. */
    private static int code(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected() ? 0 : 6002;
    }

    /** Sends the result to the app's own JPushMessageReceivers. */
    private static void report(Context context, String op, JPushMessage message) {
        context.sendBroadcast(new Intent(JPushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_OP, op).putExtra(JPushMessageReceiver.EXTRA_RESULT, message));
    }
}
