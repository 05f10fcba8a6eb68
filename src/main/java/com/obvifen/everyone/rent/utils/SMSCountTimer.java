/*
 * Runs a countdown on a TextView: each tick disables it and shows the seconds left, and when the
 * countdown finishes it is enabled again with the plain label.
 */
package com.obvifen.everyone.rent.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时器
 */
public class SMSCountTimer extends CountDownTimer {

    private TextView tvHint;

    public SMSCountTimer(TextView tvHint, long millisInfuture, long countdowninterval) {
        super(millisInfuture, countdowninterval);
        this.tvHint = tvHint;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tvHint.setEnabled(false);
        // Integer division drops the fraction, so 59500 ms left shows 59s.
        tvHint.setText("重新获取（" + millisUntilFinished / 1000 + "s）");
    }

    @Override
    public void onFinish() {
        tvHint.setEnabled(true);
        tvHint.setText("重新获取");
    }

}
