/*
 * Splash screen that stores isFirst as false, then posts a delayed Handler message. After 1000 ms
 * that message opens MainAty and finishes this activity so it does not stay on the back stack. The
 * click handler registered for the logo has only a default case and does nothing.
 */
package com.obvifen.everyone.rent.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.annotation.OnClick;
import com.android.utils.DataStorage;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.app.BaseAty;

public class LauncherAty extends BaseAty {

    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_launcher;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // Written every time this screen prepares, not only on the first launch.
        DataStorage.with(this).put("isFirst", false);
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                startActivity(MainAty.class, null);
                finish();
            }
        }.sendEmptyMessageDelayed(0, 1000);

    }

    @OnClick({R.id.iv_launcher_logo})
    private void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

}
