/*
 * Displays the bank card scanning layout and sets its navigation title; no scanning, result
 * handling or click handling lives in this class.
 */
package com.obvifen.everyone.rent.mine;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.annotation.ViewInject;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.app.BaseAty;

public class BankCardScanAty extends BaseAty {
    @ViewInject(R.id.ll_navigation)
    private LinearLayout ll_navigation;
    @ViewInject(R.id.tv_navigation)
    private TextView tv_navigation;
    @ViewInject(R.id.iv_back)
    private ImageView iv_back;

    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_bank_card_scan;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        tv_navigation.setText("银行卡扫描");
    }
}
