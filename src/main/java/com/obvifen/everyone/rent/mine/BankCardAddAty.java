/*
 * Collects a card number and checks that it is present and 16, 17 or 19 characters long. It then
 * passes the number as the number extra to BankCardConfirmAty, which performs the add. The scan
 * icon only requests camera and storage permissions through the base activity, and the grant
 * callback defers straight to the base class.
 */
package com.obvifen.everyone.rent.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.app.BaseAty;

public class BankCardAddAty extends BaseAty {

    @ViewInject(R.id.iv_back)
    private ImageView iv_back;
    @ViewInject(R.id.tv_navigation)
    private TextView tv_navigation;
    @ViewInject(R.id.ll_navigation)
    private LinearLayout ll_navigation;
    @ViewInject(R.id.iv_scan)
    private ImageView iv_scan;
    @ViewInject(R.id.et_idcard)
    private EditText et_idcard;

    @Override
    protected void onPrepare() {
        super.onPrepare();
        tv_navigation.setText("银行卡管理");
        setStatusBarColor(R.color.color_white);
    }

    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_bank_card_add;
    }

    @OnClick({R.id.iv_back, R.id.iv_scan, R.id.btn_next})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_scan:
                checkRunTimePermissions(new String[]{"android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
                break;
            case R.id.btn_next:
                String str = et_idcard.getText().toString();
                if (TextUtils.isEmpty(str)) {
                    showToast("卡号为空");
                    return;
                }
                // Only the length is checked, not the characters: an 18-character entry is
                // rejected, while a 19-character one proceeds.
                if (str.length() != 16 && str.length() != 17 && str.length() != 19) {
                    showToast("卡号位数错误");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("number", str);
                startActivity(BankCardConfirmAty.class, bundle);
                break;
        }

    }

    /**
     * Nothing beyond the base handling runs after the permissions are granted.
     */
    @Override
    public void onRequestPermissionsSucceed(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsSucceed(requestCode, permissions, grantResults);
    }


}
