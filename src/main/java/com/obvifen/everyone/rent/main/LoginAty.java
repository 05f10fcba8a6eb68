package com.obvifen.everyone.rent.main;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.obvifen.everyone.rent.api.SMS;
import com.obvifen.everyone.rent.api.Token;
import com.obvifen.everyone.rent.api.User;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.app.RentApplication;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.utils.SMSCountTimer;

import java.util.Map;

/**
 * Login screen that restores the saved account and, when "remember password" is on, the saved
 * password. It requests SMS codes, and it validates the phone, SMS code and password before
 * calling user.login with this activity as the callback. onHttpSucceed routes each reply by URL
 * substring. A successful login stores the account, the remember flag, the password, the user id
 * and the token, clears local personal data when the account changed, and then opens MainAty.
 * onDestroy cancels the countdown timer.
 */
public class LoginAty extends BaseAty {

    @ViewInject(R.id.et_login_phone)
    private EditText et_login_phone;

    @ViewInject(R.id.et_login_smscode)
    private EditText et_login_smscode;

    @ViewInject(R.id.tv_login_getsms)
    private TextView tv_login_getsms;

    @ViewInject(R.id.et_login_pwd)
    private EditText et_login_pwd;

    @ViewInject(R.id.cb_login_rememberpwd)
    private CheckBox cb_login_rememberpwd;

    private SMS sms;
    private User user;

    /**
     * Started only after a code request succeeds, and cancelled in onDestroy.
     */
    private SMSCountTimer timer;


    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_login;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        setStatusBarColor(R.color.color_white);
        sms = new SMS();
        user = new User();

        timer = new SMSCountTimer(tv_login_getsms, 60 * 1000, 1000);

        // The flag is stored as the string "1" or "0", and the default "0" leaves the box
        // unchecked on first run.
        isRememberPwd = DataStorage.with(RentApplication.app).getString("is_remember_pwd", "0").equals("1");
        cb_login_rememberpwd.setChecked(isRememberPwd);
        if (cb_login_rememberpwd.isChecked()) {
            String account = DataStorage.with(RentApplication.app).getString("account", "");
            String pwd = DataStorage.with(RentApplication.app).getString("pwd", "");
            et_login_phone.setText(account);
            et_login_pwd.setText(pwd);
        }
        // The saved account is written into the phone field whether or not the box is checked, so
        // only the password depends on it.
        String account = DataStorage.with(RentApplication.app).getString("account", "");
        et_login_phone.setText(account);
    }

    @OnClick({R.id.tv_login_getsms, R.id.btn_login, R.id.tv_register, R.id.tv_login_forgetpwd, R.id.iv_login_back,
            R.id.tv_login_help, R.id.tv_login_xieyi})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login_back:
                finish();
                break;
            case R.id.tv_register:
                // 注册
                startActivity(RegisterAty.class, null);
                break;
            case R.id.tv_login_forgetpwd:
                // 忘记密码
                startActivity(ForgetPwdAty.class, null);
                break;
            case R.id.tv_login_getsms: {
                // 获取短信
                String phone = et_login_phone.getText().toString().replace(" ", "");
                // Spaces are removed first, for example "138 0000 0000" becomes "13800000000".
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号为空");
                    return;
                }

                showLoadingDialog(LoadingMode.DIALOG);
                sms.getLoginPhoneVerifyCode(phone, this);
                break;
            }
            case R.id.btn_login: {
                // 登录
                String phone = et_login_phone.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号为空");
                    return;
                }
                // Unlike the reset screen, login requires the SMS code and the password together.
                String smsCode = et_login_smscode.getText().toString().replace(" ", "");
                if (TextUtils.isEmpty(smsCode)) {
                    showToast("验证码为空");
                    return;
                }
                String pwd = et_login_pwd.getText().toString().replace(" ", "");

                // The length check comes before Validator.isPassword, so short input gets the
                // length message first.
                if (TextUtils.isEmpty(pwd)) {
                    showToast("密码为空");
                    return;
                } else if (pwd.length() < 6) {
                    //-- 密码不少于6位
                    showToast("登录密码不少于6位");
                    return;
                } else if (!Validator.isPassword(pwd)) {
                    //-- 密码请输入6-12位数字和字母
                    showToast("登录密码请输入6-12位数字和字母");
                    return;
                }
                showLoadingDialog(LoadingMode.CONTENT);
                user.login(phone, pwd, smsCode, this);
                break;
            }
            case R.id.tv_login_help:
                // 帮助
                Bundle helpBundle = new Bundle();
                // WebAty receives its title and key through this Bundle.
                helpBundle.putString("title", "帮助");
                helpBundle.putString("key", "7");
                startActivity(WebAty.class, helpBundle);
                break;
            case R.id.tv_login_xieyi:
                // 隐私政策协议
                Bundle bundle = new Bundle();
                bundle.putString("title", "人人租隐私政策");
                bundle.putString("key", "6");
                startActivity(WebAty.class, bundle);
                break;
            default:
                break;
        }
    }

    private boolean isRememberPwd;

    @Override
    public void onHttpSucceed(HttpResponse response) {
        super.onHttpSucceed(response);
        Body body = JsonParser.parseJSONObject(Body.class, response.body());
        // Any code other than "0" shows the server's message and skips all storage updates.
        if (body.getCode().equals("0")) {
            if (response.url().contains("getLoginPhoneVerifyCode")) {
                // 发送成功
                showToast(ToastMode.SUCCEED, "发送成功");
                timer.start();
            }
            if (response.url().contains("login")) {
                // 登录成功
                String oldAccount = DataStorage.with(RentApplication.app).getString("account", "");
                String nowAccount = et_login_phone.getText().toString();
                Log.i("RRL", "--[" + "Login" + "]-->" + "oldAccount:" + oldAccount + "," + "nowAccount:" + nowAccount);
                // nowAccount is the raw field text with spaces kept; when it differs from the
                // stored account, both personal JSON caches are reset to "{}".
                if (!oldAccount.equals(nowAccount)) {
                    // 不同账号清除本地数据
                    DataStorage.with(RentApplication.app).put("personal_local_json", "{}");
                    DataStorage.with(RentApplication.app).put("personal_http_old_json", "{}");
                }
                // The checkbox state at the moment of success is what the next onPrepare will
                // read.
                DataStorage.with(RentApplication.app).put("is_remember_pwd", cb_login_rememberpwd.isChecked() ? "1" : "0");
                DataStorage.with(RentApplication.app).put("account", et_login_phone.getText().toString());
                // When the box is unchecked, an empty password is stored, so the next launch fills
                // in nothing.
                DataStorage.with(RentApplication.app).put("pwd", cb_login_rememberpwd.isChecked() ? et_login_pwd.getText().toString() : "");
                Map<String, String> map = body.getItemsMap();

                // The user id and token come from the reply's items map.
                Token.userId(map.get("userId"));

                setLogin(true);
                setUserInfo(map);

                // This must run before Token.set; if the new token differs from the one held,
                // PersonInfo is reset to "{}". Setting the token first would make the comparison
                // always equal.
                if (!map.get("token").equals(Token.value())) {
                    DataStorage.with(RentApplication.app).put("PersonInfo", "{}");
                }
                Token.set(map.get("token"));

                // Finishing removes the login screen from the back stack after MainAty opens.
                startActivity(MainAty.class, null);
                finish();
            }
        } else {
            showToast(body.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a timer that onPrepare never assigned.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Asks the PackageManager for this context's own package with flags 0 and returns its
     * packageName; if the lookup throws, the stack trace is printed and null is returned.
     */
    public static String getPackageName(Context context) {
        String packageName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0);
            packageName = packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return packageName;

    }
}
