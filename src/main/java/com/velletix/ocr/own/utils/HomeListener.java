package com.velletix.ocr.own.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

/**
 * 监听Home键、最近任务、锁屏、解锁及来电
 */
public class HomeListener {
    private final Context context;
    private KeyFun keyFun;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (keyFun == null || action == null) {
                return;
            }
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra("reason");
                if ("homekey".equals(reason)) {
                    keyFun.home();
                } else if ("recentapps".equals(reason)) {
                    keyFun.recent();
                } else if ("assist".equals(reason)) {
                    keyFun.longHome();
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                keyFun.screenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                keyFun.userPresent();
            } else {
                keyFun.callChange();
            }
        }
    };

    public HomeListener(Context context) {
        this.context = context;
    }

    public void setInterface(KeyFun keyFun) {
        this.keyFun = keyFun;
    }

    public void startListen() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        context.registerReceiver(receiver, filter);
    }

    public void stopListen() {
        context.unregisterReceiver(receiver);
    }

    public interface KeyFun {
        void recent();

        void longHome();

        void home();

        void screenOff();

        void userPresent();

        void callChange();
    }
}
