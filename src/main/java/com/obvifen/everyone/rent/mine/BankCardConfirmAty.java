/*
 * Confirms a bank card before saving it, in one of two modes chosen by the launching intent. A
 * number extra means a new card; a serialized BankCardBody item means editing an existing one.
 * Both modes fill the bank name and the formatted number through BankValidator and let the user
 * edit the holder and bank name. Confirming sends an add or modify request through BankCard, with
 * this activity as callback. A success response removes the add screen and finishes this one.
 */
package com.obvifen.everyone.rent.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.android.app.manager.ActivityManager;
import com.android.app.mode.LoadingMode;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.api.BankCard;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.entity.BankCardBody;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.utils.BankValidator;

public class BankCardConfirmAty extends BaseAty {

    @ViewInject(R.id.iv_back)
    private ImageView iv_back;
    private BankCardBody bankCardBody;
    private String number;
    @ViewInject(R.id.tv_navigation)
    private TextView tv_navigation;
    @ViewInject(R.id.ll_navigation)
    private LinearLayout ll_navigation;
    @ViewInject(R.id.tv_card_name)
    private TextView tv_card_name;
    @ViewInject(R.id.tv_card_no)
    private TextView tv_card_no;
    @ViewInject(R.id.et_name)
    private EditText et_name;
    @ViewInject(R.id.et_bank_name)
    private EditText et_bank_name;
    @ViewInject(R.id.iv_ico)
    private ImageView iv_ico;
    private BankCard bankCard;

    @Override
    protected void onPrepare() {
        super.onPrepare();
        tv_navigation.setText("确认卡号");
        bankCard = new BankCard();
        setStatusBarColor(R.color.color_white);
        // Either extra may be absent. The null checks below decide which fields get filled and,
        // later, which request is sent.
        bankCardBody = (BankCardBody) getIntent().getSerializableExtra("item");
        number = getIntent().getStringExtra("number");

        if (number != null) {
            tv_card_name.setText(BankValidator.getName(number));
            tv_card_no.setText(BankValidator.formatCardNo(number));
            // The editable bank name starts as the name BankValidator derived from the number.
            et_bank_name.setText(tv_card_name.getText().toString());
        }
        if (bankCardBody != null) {
            tv_card_name.setText(BankValidator.getName(bankCardBody.getBankCardNumber()));
            tv_card_no.setText(BankValidator.formatCardNo(bankCardBody.getBankCardNumber()));
            et_bank_name.setText(tv_card_name.getText().toString());
            // Edit mode also restores the stored holder name.
            et_name.setText(bankCardBody.getAccountHolder());
        }
    }

    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_bank_card_confirm;
    }

    @OnClick({R.id.iv_back, R.id.iv_scan, R.id.btn_ok})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_ok:
                // Holder name and bank name must be non-empty; each failure shows a toast and
                // sends nothing.
                String name = et_name.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入持卡人姓名");
                    return;
                }
                String bankName = et_bank_name.getText().toString();
                if (TextUtils.isEmpty(bankName)) {
                    showToast("输入开户行");
                    return;
                }
                showLoadingDialog(LoadingMode.DIALOG);
                // New cards go through addBankCard with the typed values. The fourth argument is
                // the same fixed literal in both calls.
                if (number != null) {
                    bankCard.addBankCard(name, number, bankName, "无", this);
                }
                // Edits keep the stored card number and identify the record by its id.
                if (bankCardBody != null) {
                    bankCard.modifyBankCard(name, bankCardBody.getBankCardNumber(), bankName, "无", bankCardBody.getId(), this);
                }
                break;
        }

    }

    @Override
    public void onHttpSucceed(HttpResponse response) {
        super.onHttpSucceed(response);
        Body body = JsonParser.parseJSONObject(Body.class, response.body());
        // Code "0" shows the server message, asks ActivityManager to remove BankCardAddAty, and
        // finishes this screen. Any other code shows the message and leaves the form open for
        // another try.
        if (body.getCode().equals("0")) {
            showToast(body.getMsg());
            ActivityManager.getInstance().removeActivity(BankCardAddAty.class);
            finish();
        } else {
            showToast(body.getMsg());
        }
    }
}
