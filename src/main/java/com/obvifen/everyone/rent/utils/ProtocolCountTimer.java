package com.obvifen.everyone.rent.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 协议同意按钮倒计时器，避免误触
 */
public class ProtocolCountTimer extends CountDownTimer {

    private TextView button;

    public ProtocolCountTimer(TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText("同意（" + millisUntilFinished / 1000 + "s）");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("同意");
    }

}
