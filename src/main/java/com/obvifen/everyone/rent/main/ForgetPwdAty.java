/*
 * Password reset screen that first requests an SMS code for a phone number and then submits the
 * phone, code, new password and confirmation. Both requests pass this activity as the callback,
 * and onHttpSucceed tells the replies apart by a substring of the request URL. The phone field is
 * shared by both click paths, and the countdown timer is started only when the code request comes
 * back with code "0". A successful reset shows a toast and closes the screen; any other code shows
 * the server's message.
 */
package com.obvifen.everyone.rent.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.android.app.mode.LoadingMode;
import com.android.app.mode.ToastMode;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.utils.Validator;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.api.SMS;
import com.obvifen.everyone.rent.api.User;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.utils.SMSCountTimer;

public class ForgetPwdAty extends BaseAty {

    @ViewInject(R.id.et_reg_phone)
    private EditText et_reg_phone;

    @ViewInject(R.id.et_reg_smscode)
    private EditText et_reg_smscode;

    @ViewInject(R.id.et_reg_pwdconfirm)
    private EditText et_reg_pwdconfirm;

    @ViewInject(R.id.tv_reg_getsms)
    private TextView tv_reg_getsms;

    @ViewInject(R.id.et_reg_pwd)
    private EditText et_reg_pwd;

    @ViewInject(R.id.tv_navigation)
    private TextView tv_navigation;

    @ViewInject(R.id.iv_back)
    private ImageView iv_back;


    /**
     * Overwritten on every code request and submit, so it always holds the last space-stripped
     * phone text.
     */
    private String phone;

    private SMS sms;
    private User user;

    private SMSCountTimer timer;

    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_forget_pwd;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        tv_navigation.setText("忘记密码");
        setStatusBarColor(R.color.color_white);
        sms = new SMS();
        user = new User();

        // Built once with the send-code label and the values 60 * 1000 = 60000 and 1000; it is
        // started only from onHttpSucceed.
        timer = new SMSCountTimer(tv_reg_getsms, 60 * 1000, 1000);
    }

    @OnClick({R.id.tv_reg_getsms, R.id.btn_ok, R.id.iv_back})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // 返回
                finish();
                break;
            case R.id.tv_reg_getsms:
                // 获取短信验证码
                phone = et_reg_phone.getText().toString().replace(" ", "");
                // Spaces are stripped first, so input made only of spaces also counts as empty.
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号为空");
                    return;
                }

                showLoadingDialog(LoadingMode.DIALOG);
                // The reply arrives in onHttpSucceed, which starts the timer only if the server
                // returns code "0".
                sms.getLoginPhoneVerifyCode(phone, this);
                break;
            case R.id.btn_ok:
                phone = et_reg_phone.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号为空");
                    return;
                }
                String smscode = et_reg_smscode.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(smscode)) {
                    showToast("验证码为空");
                    return;
                }

                // Checks run in order, so a 5-character entry gets the length message and never
                // reaches Validator.isPassword.
                String pwd = et_reg_pwd.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(pwd)) {
                    showToast("密码为空");
                    return;
                } else if (pwd.length() < 6) {
                    //-- 密码不少于6位
                    showToast("密码不少于6位");
                    return;
                } else if (!Validator.isPassword(pwd)) {
                    //-- 密码请输入6-12位数字和字母
                    showToast("密码请输入6-12位数字和字母");
                    return;
                }

                // The confirmation goes through the same checks on its own, so each error message
                // names the field that failed.
                String pwd_confirm = et_reg_pwdconfirm.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(pwd_confirm)) {
                    showToast("确认密码为空");
                    return;
                } else if (pwd_confirm.length() < 6) {
                    //-- 密码不少于6位
                    showToast("确认密码不少于6位");
                    return;
                } else if (!Validator.isPassword(pwd_confirm)) {
                    //-- 密码请输入6-12位数字和字母
                    showToast("确认密码请输入6-12位数字和字母");
                    return;
                }

                // Equality is only compared after both entries have passed the checks above.
                if (!TextUtils.equals(pwd, pwd_confirm)) {
                    // 两次密码不一致
                    showToast("两次密码不一致");
                    return;
                }
                showLoadingDialog(LoadingMode.DIALOG);
                // Both the password and its confirmation are sent.
                user.forgetPwd(phone, smscode, pwd, pwd_confirm, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onHttpSucceed(HttpResponse response) {
        super.onHttpSucceed(response);
        Body body = JsonParser.parseJSONObject(Body.class, response.body());
        // Code "0" means success; the two URL checks are separate ifs, so the branch taken depends
        // only on which request this reply belongs to.
        if (body.getCode().equals("0")) {
            if (response.url().contains("getLoginPhoneVerifyCode")) {
                timer.start();
            }
            if (response.url().contains("forgetPwd")) {
                showToast(ToastMode.SUCCEED, "修改成功");
                finish();
            }
        } else {
            showToast(body.getMsg());
        }
    }

}
