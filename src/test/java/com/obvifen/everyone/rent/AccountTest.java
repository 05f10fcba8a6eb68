package com.obvifen.everyone.rent;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.utils.DataStorage;
import com.obvifen.everyone.rent.main.ForgetPwdAty;
import com.obvifen.everyone.rent.main.LauncherAty;
import com.obvifen.everyone.rent.main.LoginAty;
import com.obvifen.everyone.rent.main.MainAty;
import com.obvifen.everyone.rent.main.RegisterAty;
import com.obvifen.everyone.rent.main.WebAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in, register, reset the password. */
public class AccountTest extends AppTest {
    static final String PHONE = "13900000009";

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the view and waits for the toast it brings. */
    static String tap(Activity a, int id) {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        await(() -> toast() != null);
        return toast();
    }

    /** Types PHONE, asks for a code, waits for the countdown and types the code the server sent. */
    void smsCode(Activity a, int phone, int get, int code) {
        type(a, phone, PHONE);
        a.findViewById(get).performClick();
        await(() -> text(a, get).startsWith("重新获取（"));
        type(a, code, server.smsCode(PHONE));
    }

    static String page(WebView web) {
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    static void signIn(LoginAty login, String pwd) {
        type(login, R.id.et_login_pwd, pwd);
        login.findViewById(R.id.btn_login).performClick();
        await(login::isFinishing);
    }

    @Test
    public void registerFromTheAppsStartThenSignIn() {
        Robolectric.buildActivity(LauncherAty.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        advance(1000);
        MainAty main = next(MainAty.class);
        await(() -> ShadowDialog.getLatestDialog() != null); // the privacy policy, on the first run
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialogauth_disagree).performClick();
        main.findViewById(R.id.rb_mine).performClick();
        LoginAty login = next(LoginAty.class);
        login.findViewById(R.id.tv_register).performClick();
        RegisterAty reg = next(RegisterAty.class);

        smsCode(reg, R.id.et_reg_phone, R.id.tv_reg_getsms, R.id.et_reg_smscode);
        assertEquals("发送成功", toast());
        advance(1000);
        assertEquals("重新获取（59s）", text(reg, R.id.tv_reg_getsms));
        reg.findViewById(R.id.tv_reg_auth).performClick();
        Dialog protocol = ShadowDialog.getLatestDialog();
        assertTrue(page(protocol.findViewById(R.id.wb_content)).contains("人人租用户注册协议"));
        TextView agree = protocol.findViewById(R.id.bt_dialogauth_agree);
        assertTrue(agree.getText().toString().startsWith("同意（") && !agree.isEnabled());
        advance(10000);
        assertEquals("同意", agree.getText().toString());
        agree.performClick();
        assertTrue(((CheckBox) reg.findViewById(R.id.cb_reg_agreeauth)).isChecked());
        type(reg, R.id.et_reg_pwd, "abc1234");
        type(reg, R.id.et_reg_pwdconfirm, "abc1234");
        assertEquals("即将跳转至登录页面", tap(reg, R.id.btn_ok));
        assertTrue(reg.isFinishing());

        smsCode(login, R.id.et_login_phone, R.id.tv_login_getsms, R.id.et_login_smscode);
        signIn(login, "abc1234");
        MainAty signedIn = next(MainAty.class);
        signedIn.findViewById(R.id.rb_mine).performClick();
        assertNull(shadowOf(app).getNextStartedActivity()); // the Mine tab opens, filled with the new token
        await(() -> texts(signedIn.getWindow().getDecorView()).containsAll(Arrays.asList("昵称", "应还租金：¥0.00", "退出登录")));
    }

    @Test
    public void resetThePasswordThenSignInWithTheNewOne() {
        server.addUser(PHONE, "abc123");
        LoginAty login = launch(LoginAty.class, null);
        login.findViewById(R.id.tv_login_forgetpwd).performClick();
        ForgetPwdAty reset = next(ForgetPwdAty.class);
        type(reset, R.id.et_reg_phone, PHONE);
        type(reset, R.id.et_reg_smscode, "0");
        type(reset, R.id.et_reg_pwd, "xyz789");
        type(reset, R.id.et_reg_pwdconfirm, "xyz789");
        assertEquals("验证码错误", tap(reset, R.id.btn_ok));
        smsCode(reset, R.id.et_reg_phone, R.id.tv_reg_getsms, R.id.et_reg_smscode);
        assertEquals("修改成功", tap(reset, R.id.btn_ok));
        assertTrue(reset.isFinishing());

        smsCode(login, R.id.et_login_phone, R.id.tv_login_getsms, R.id.et_login_smscode);
        type(login, R.id.et_login_pwd, "abc123");
        assertEquals("密码错误", tap(login, R.id.btn_login));
        signIn(login, "xyz789");
        next(MainAty.class);
    }

    @Test
    public void signInChecksInTheirOrderThenTheServersRefusal() {
        LoginAty login = launch(LoginAty.class, null);
        assertEquals("手机号为空", tap(login, R.id.tv_login_getsms));
        assertEquals("手机号为空", tap(login, R.id.btn_login));
        type(login, R.id.et_login_phone, PHONE);
        assertEquals("验证码为空", tap(login, R.id.btn_login));
        type(login, R.id.et_login_smscode, "123456");
        assertEquals("密码为空", tap(login, R.id.btn_login));
        type(login, R.id.et_login_pwd, "abc12");
        assertEquals("登录密码不少于6位", tap(login, R.id.btn_login));
        for (String bad : new String[] {"abc12!", "abcdef1234567"}) {
            type(login, R.id.et_login_pwd, bad);
            assertEquals("登录密码请输入6-12位数字和字母", tap(login, R.id.btn_login));
        }
        type(login, R.id.et_login_pwd, "abc123");
        assertEquals("该手机号未注册", tap(login, R.id.btn_login));
        server.addUser(PHONE, "abc123");
        assertEquals("验证码错误", tap(login, R.id.btn_login));
    }

    @Test
    public void registerChecksInTheirOrderThenTheServersRefusal() {
        server.addUser(PHONE, "abc123");
        RegisterAty reg = launch(RegisterAty.class, null);
        assertEquals("请先阅读协议", tap(reg, R.id.cb_reg_agreeauth));
        assertFalse(((CheckBox) reg.findViewById(R.id.cb_reg_agreeauth)).isChecked());
        assertEquals("手机号为空", tap(reg, R.id.tv_reg_getsms));
        String[][] steps = {{"", "手机号为空"}, {PHONE, "验证码为空"}, {"0", "密码为空"}, {"abc12", "密码不少于6位"},
            {"abc12!", "密码请输入6-12位数字和字母"}, {"abc123", "确认密码为空"}, {"abc12", "确认密码不少于6位"},
            {"abc12!", "确认密码请输入6-12位数字和字母"}, {"abc124", "两次密码不一致"}, {"abc123", "请阅读并同意协议"}};
        int[] fields = {R.id.et_reg_phone, R.id.et_reg_phone, R.id.et_reg_smscode, R.id.et_reg_pwd, R.id.et_reg_pwd,
            R.id.et_reg_pwd, R.id.et_reg_pwdconfirm, R.id.et_reg_pwdconfirm, R.id.et_reg_pwdconfirm, R.id.et_reg_pwdconfirm};
        for (int i = 0; i < steps.length; i++) {
            type(reg, fields[i], steps[i][0]);
            assertEquals(steps[i][1], tap(reg, R.id.btn_ok));
        }
        reg.findViewById(R.id.tv_reg_auth).performClick();
        advance(10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialogauth_agree).performClick();
        assertEquals("验证码错误", tap(reg, R.id.btn_ok));
        smsCode(reg, R.id.et_reg_phone, R.id.tv_reg_getsms, R.id.et_reg_smscode);
        assertEquals("手机号已注册", tap(reg, R.id.btn_ok));
    }

    @Test
    public void rememberedPasswordIsFilledInNextTimeAndAnUnrememberedOneIsNotKept() {
        server.addUser(PHONE, "abc123");
        LoginAty login = launch(LoginAty.class, null);
        login.findViewById(R.id.cb_login_rememberpwd).performClick();
        smsCode(login, R.id.et_login_phone, R.id.tv_login_getsms, R.id.et_login_smscode);
        signIn(login, "abc123");
        LoginAty again = launch(LoginAty.class, null);
        assertTrue(((CheckBox) again.findViewById(R.id.cb_login_rememberpwd)).isChecked());
        assertEquals(PHONE, text(again, R.id.et_login_phone));
        assertEquals("abc123", text(again, R.id.et_login_pwd));

        again.findViewById(R.id.cb_login_rememberpwd).performClick(); // not remembered: the password isn't kept
        smsCode(again, R.id.et_login_phone, R.id.tv_login_getsms, R.id.et_login_smscode);
        signIn(again, "abc123");
        assertEquals("", DataStorage.with(app).getString("pwd", ""));
    }

    @Test
    public void helpAndPrivacyPagesShowTheirConfigText() {
        LoginAty login = launch(LoginAty.class, null);
        login.findViewById(R.id.tv_login_help).performClick();
        WebAty help = next(WebAty.class);
        assertEquals("帮助", text(help, R.id.tv_navigation));
        assertTrue(page(help.findViewById(R.id.web_content)).contains("忘记密码"));
        login.findViewById(R.id.tv_login_xieyi).performClick();
        WebAty privacy = next(WebAty.class);
        assertEquals("人人租隐私政策", text(privacy, R.id.tv_navigation));
        assertTrue(page(privacy.findViewById(R.id.web_content)).contains("<h3>人人租隐私政策</h3>"));
    }
}
