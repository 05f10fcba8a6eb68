/*
 * Phone registration screen that requests an SMS code, validates the form and lets the user submit
 * only after the register protocol has been read. onHttpRequest loads the protocol text (config
 * key "5") and the stored agreement that MainAty saved, and the protocol dialog reports back
 * through onRegisterProtocolRead. Each request result arrives in onHttpSucceed, which starts the
 * 60 s countdown once the code is sent and closes the screen after registration.
 */
package com.obvifen.everyone.rent.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.android.app.mode.LoadingMode;
import com.android.app.mode.ToastMode;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.utils.DataStorage;
import com.android.utils.Validator;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.api.Article;
import com.obvifen.everyone.rent.api.SMS;
import com.obvifen.everyone.rent.api.User;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.app.RentApplication;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.listener.OnRegisterProtocolReadListener;
import com.obvifen.everyone.rent.utils.RentDialog;
import com.obvifen.everyone.rent.utils.SMSCountTimer;

public class RegisterAty extends BaseAty implements OnRegisterProtocolReadListener
{
    @ViewInject(R.id.et_reg_phone)
    private EditText      et_reg_phone;
    @ViewInject(R.id.et_reg_smscode)
    private EditText      et_reg_smscode;
    @ViewInject(R.id.et_reg_pwd)
    private EditText      et_reg_pwd;
    @ViewInject(R.id.et_reg_pwdconfirm)
    private EditText      et_reg_pwdconfirm;
    @ViewInject(R.id.cb_reg_agreeauth)
    private CheckBox      cb_reg_agreeauth;
    @ViewInject(R.id.tv_reg_getsms)
    private TextView      tv_reg_getsms;
    @ViewInject(R.id.tv_reg_auth)
    private TextView      tv_reg_auth;
    @ViewInject(R.id.tv_navigation)
    private TextView      tv_navigation;
    @ViewInject(R.id.iv_back)
    private ImageView     iv_back;

    /**
     * Counts down 60000 ms in 1000 ms steps, 60 ticks, on the get-code text; started only after
     * the code request succeeds and cancelled in onDestroy.
     */
    private SMSCountTimer timer;

    private SMS           sms;

    private User          user;

    private Article       article;

    /**
     * Set from the stored agreement in onHttpRequest and to true by the dialog callback; only
     * onHttpRequest can set it back to false.
     */
    private boolean       isRead;

    /**
     * Protocol text from config key "5"; it stays null until that response succeeds and is passed
     * to the dialog as it stands.
     */
    private String        articleContent;

    @Override
    protected int setContentLayoutById()
    {
        return R.layout.aty_register;
    }

    @Override
    protected void onPrepare()
    {
        super.onPrepare();
        tv_navigation.setText("手机快速注册");
        setStatusBarColor(R.color.color_white);
        timer = new SMSCountTimer(tv_reg_getsms, 60000L, 1000L);
        sms = new SMS();
        user = new User();
        article = new Article();
    }

    @OnClick({ R.id.iv_back, R.id.tv_reg_auth, R.id.cb_reg_agreeauth, R.id.tv_reg_getsms, R.id.btn_ok })
    private void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reg_auth:
                // Opens the protocol dialog with the box's current state; the answer comes back
                // through onRegisterProtocolRead.
                RentDialog.showRegisterProtocol(this, true, articleContent, cb_reg_agreeauth.isChecked(), this);
                break;
            case R.id.cb_reg_agreeauth:
                // Until the protocol has been read, the box is forced back to unchecked and the
                // user is told to read it first.
                if (!isRead)
                {
                    cb_reg_agreeauth.setChecked(false);
                    showToast("请先阅读协议");
                }
                break;
            case R.id.tv_reg_getsms:
                String phone = et_reg_phone.getText().toString();
                if (TextUtils.isEmpty(phone))
                {
                    showToast("手机号为空");
                    return;
                }
                // The loading dialog is shown before the request; the countdown starts only when
                // onHttpSucceed sees the code response.
                showLoadingDialog(LoadingMode.DIALOG);
                sms.getLoginPhoneVerifyCode(phone, this);
                break;
            case R.id.btn_ok:
                // Spaces are removed before every check, so "138 0000 0000" is checked and sent as
                // "13800000000".
                String phoneNum = et_reg_phone.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(phoneNum))
                {
                    showToast("手机号为空");
                    return;
                }

                String code = et_reg_smscode.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(code))
                {
                    showToast("验证码为空");
                    return;
                }

                String pwd = et_reg_pwd.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(pwd))
                {
                    showToast("密码为空");
                    return;
                }
                else
                {
                    // A length below 6 is rejected before Validator.isPassword, which gives a more
                    // specific message; "abc12" stops here, while "abc123" goes on to the
                    // validator.
                    if (pwd.length() < 6)
                    {
                        showToast("密码不少于6位");
                        return;
                    }
                    else
                    {
                        if (!Validator.isPassword(pwd))
                        {
                            showToast("密码请输入6-12位数字和字母");
                            return;
                        }
                    }
                }

                // The confirmation goes through the same three checks and then has to equal the
                // password exactly.
                String pwdConfirm = et_reg_pwdconfirm.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(pwdConfirm))
                {
                    showToast("确认密码为空");
                    return;
                }
                else
                {
                    if (pwdConfirm.length() < 6)
                    {
                        showToast("确认密码不少于6位");
                        return;
                    }
                    else
                    {
                        if (!Validator.isPassword(pwdConfirm))
                        {
                            showToast("确认密码请输入6-12位数字和字母");
                            return;
                        }
                    }
                }

                if (!TextUtils.equals(pwd, pwdConfirm))
                {
                    showToast("两次密码不一致");
                    return;
                }
                // Both the read flag and the checked box are required; a box pre-checked from the
                // stored agreement passes because onHttpRequest sets isRead from the same value.
                if (!isRead || !cb_reg_agreeauth.isChecked())
                {
                    showToast("请阅读并同意协议");
                    return;
                }
                showLoadingDialog(LoadingMode.DIALOG);
                // The phone, the password, the confirmation and the SMS code are all sent.
                user.userRegister(phoneNum, pwd, pwdConfirm, code, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRegisterProtocolRead(boolean isRead)
    {
        // A false answer unchecks the box but leaves isRead as it was, so a box checked again
        // after an earlier read still passes the submit check.
        if (isRead)
        {
            this.isRead = isRead;
        }
        cb_reg_agreeauth.setChecked(isRead);
    }

    @Override
    public void onHttpRequest()
    {
        super.onHttpRequest();
        article.getSysConfigInfo("5", this);
        // The box is pre-checked from the agreement MainAty stored after its first-run dialog, and
        // stays unchecked if that was never answered.
        boolean isAgreed = DataStorage.with(RentApplication.app).getBoolean("isAgreedRegisterProtocol", false);
        cb_reg_agreeauth.setChecked(isAgreed);
        isRead = isAgreed;
    }

    @Override
    public void onHttpSucceed(HttpResponse response)
    {
        super.onHttpSucceed(response);
        Body body = JsonParser.parseJSONObject(Body.class, response.body());
        if (body.getCode().equals("0"))
        {
            if (response.url().contains("getSysConfigInfo"))
            {
                // Kept for the protocol dialog opened from tv_reg_auth.
                articleContent = body.getItemsMap().get("value");
            }
            if (response.url().contains("getLoginPhoneVerifyCode"))
            {
                showToast(ToastMode.SUCCEED, "发送成功");
                timer.start();
            }
            if (response.url().contains("userRegister"))
            {
                // On successful registration a notice is shown and this screen is closed.
                showToast("即将跳转至登录页面");
                finish();
            }
        }
        else
        {
            showToast(body.getMsg());
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (timer != null)
        {
            timer.cancel();
        }
    }

}
