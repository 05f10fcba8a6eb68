/*
 * Previews a bank card while its number is typed. The activity is its own TextWatcher on
 * et_idcard, and every change reformats the whole text into the card-number label and looks up the
 * bank name through BankValidator. The scan icon requests camera and storage permissions and does
 * nothing more.
 */
package com.obvifen.everyone.rent.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.utils.BankValidator;

public class BankCardAty extends BaseAty implements TextWatcher {

    @ViewInject(R.id.tv_navigation)
    private TextView tv_navigation;
    @ViewInject(R.id.et_idcard)
    private EditText et_idcard;
    @ViewInject(R.id.tv_card_no)
    private TextView tv_card_no;
    @ViewInject(R.id.tv_card_name)
    private TextView tv_card_name;

    @Override
    protected void onPrepare() {
        super.onPrepare();
        tv_navigation.setText("银行卡管理");
        setStatusBarColor(R.color.color_white);
        et_idcard.addTextChangedListener(this);

    }

    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_bank_card;
    }

    @OnClick({R.id.iv_back, R.id.iv_scan})
    private void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_scan:
                checkRunTimePermissions(new String[]{"android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
                break;
        }
    }

    @Override
    public void onRequestPermissionsSucceed(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsSucceed(requestCode, permissions, grantResults);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Groups the characters in fours with a seven-space gap between groups and no gap after the
     * last one. For example "123456789" becomes 1234, 5678 and 9 joined by gaps, while "12345678"
     * ends right after 5678. An empty number sets both labels from an empty string.
     */
    private void showTopCardNo(String noStr) {
        StringBuffer nos = new StringBuffer("");
        char[] noArr = noStr.toCharArray();
        for (int i = 0; i < noArr.length; i++) {
            nos.append("" + noArr[i]);
            if ((i + 1) % 4 == 0 && i + 1 != noArr.length) {
                nos.append("       ");
            }
        }
        tv_card_no.setText(nos.toString());
        tv_card_name.setText(BankValidator.getName(noStr));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The full text is reformatted each time rather than patching only the changed range.
        showTopCardNo(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
