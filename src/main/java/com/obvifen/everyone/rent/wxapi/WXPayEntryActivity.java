package com.obvifen.everyone.rent.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.pay.wxpay.WxPay;

/**
 * 微信支付结果回调页：把结果广播给支付页面（PayRentAty）
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent("ACTION_PAY_FINISH");
        intent.setPackage(getPackageName());
        intent.putExtra("PAY_RESULT", getIntent().getIntExtra(WxPay.EXTRA_ERR_CODE, -1));
        sendBroadcast(intent);
        finish();
    }
}
