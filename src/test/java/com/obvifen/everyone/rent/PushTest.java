package com.obvifen.everyone.rent;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.obvifen.everyone.rent.apply.PayRentAty;
import com.obvifen.everyone.rent.main.LauncherAty;
import com.obvifen.everyone.rent.main.MainAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** JPush alias and tags after sign-in; what pushed messages and opened notifications do. */
public class PushTest extends AppTest {
    static final String PHONE = "13800000014";

    /** The JPush results that reached TagAliasHelper, as it logs them. */
    static List<String> results() {
        return ShadowLog.getLogsForTag("TagAliasHelper").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** Signs in, starts the app and waits for n alias/tag results. */
    MainAty start(int n) {
        Robolectric.buildActivity(LauncherAty.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        advance(1000);
        MainAty main = next(MainAty.class);
        await(() -> { advance(100); return results().size() >= n; });
        return main;
    }

    /** JPush delivers a broadcast with extras {"type": type}. */
    void push(String action, String type) {
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"" + type + "\"}"));
        await(() -> true);
    }

    int badge() {
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> i.getAction().equals("android.intent.action.BADGE_COUNT_UPDATE"))
                .reduce((a, b) -> b).get().getIntExtra("badge_count", -1);
    }

    @Test
    public void afterSignInAliasAndTagsAreTheUserIdAndPushesLeadToTheOrdersAndTheRent() {
        login(PHONE);
        server.certify(PHONE, ApplyRentTest.ALL);
        applyOrder(PHONE);
        MainAty main = start(2);
        assertEquals(Arrays.asList("alias u1, sequence 1, errorCode 0", "tags [u1], sequence 2, errorCode 0"), results().subList(0, 2));

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "1");
        MainAty orders = next(MainAty.class);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_apply)).isChecked());
        await(() -> texts(orders.findViewById(R.id.fgt_index)).contains("待初审"));
        assertTrue(((RadioButton) orders.findViewById(R.id.rb_apply)).isChecked());

        server.review(server.lastOrderId(PHONE), 1, "");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "1");
        assertEquals(1, badge());
        await(() -> texts(orders.findViewById(R.id.fgt_index)).contains("初审已通过"));

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "2");
        assertEquals(0, badge());
        next(MainAty.class);
        assertEquals("交租", ((TextView) next(PayRentAty.class).findViewById(R.id.tv_navigation)).getText().toString());

        // a notification whose extras carry no type opens the app
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"orderId\":\"1\"}"));
        await(() -> true);
        next(MainAty.class);
    }

    @Test
    public void aTimedOutAliasOrTagIsSentAgainEveryMinuteUntilJPushTakesIt() {
        login(PHONE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        ShadowConnectivityManager net = shadowOf(cm);
        net.setActiveNetworkInfo(null);
        start(5);
        // MainAty's own AliasTags calls (sequence 0) time out too, but only the helper's requests are retried
        assertEquals(Arrays.asList("alias u1, sequence 1, errorCode 6002", "tags [u1], sequence 2, errorCode 6002",
                "alias u1, sequence 0, errorCode 6002", "alias u1, sequence 0, errorCode 6002", "tags [u1], sequence 0, errorCode 6002"), results());
        advance(60000);
        assertEquals(Arrays.asList("alias u1, sequence 1, errorCode 6002", "tags [u1], sequence 2, errorCode 6002"), results().subList(5, 7));
        net.setActiveNetworkInfo(online);
        advance(60000);
        assertEquals(Arrays.asList("alias u1, sequence 1, errorCode 0", "tags [u1], sequence 2, errorCode 0"), results().subList(7, 9));
        advance(120000);
        assertEquals(9, results().size());
    }
}
