package com.obvifen.everyone.rent;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.pay.alipay.AliPay;
import com.android.utils.DataStorage;
import com.android.pay.wxpay.WxPay;
import com.obvifen.everyone.rent.apply.PayRentAty;
import com.obvifen.everyone.rent.apply.ReturnGoodApplicationAty;
import com.obvifen.everyone.rent.main.MainAty;
import com.obvifen.everyone.rent.main.WebAty;
import com.obvifen.everyone.rent.mine.FinalAuditInfoAty;
import com.obvifen.everyone.rent.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deposit, monthly rent, early buy-out in PayRentAty, and returning goods. */
public class PayTest extends AppTest {
    static final String PHONE = "13800000012";

    /** Applies through the app's api; the back office passes the first review, and with approve the final one. */
    private String order(boolean approve) {
        String id = applyOrder(PHONE);
        if (approve) approveOrder(id);
        else server.review(id, 1, "");
        return id;
    }

    /** Opens the orders tab from MainAty and clicks the order's button with this text. */
    private void clickOrderButton(String text) {
        MainAty main = launch(MainAty.class, null);
        main.findViewById(R.id.rb_apply).performClick();
        await(() -> texts(main.getWindow().getDecorView()).contains(text));
        View row = ((RecyclerView) main.findViewById(R.id.rv_content)).getChildAt(0);
        ((EditText) row.findViewById(R.id.et_ime)).setText("861234567890123");
        row.findViewById(text.equals("申请退货") ? R.id.btn_left : R.id.btn_right).performClick();
    }

    private PayRentAty openRent() {
        clickOrderButton("交租");
        PayRentAty pay = next(PayRentAty.class);
        await(() -> texts(pay.getWindow().getDecorView()).toString().contains("前交租"));
        return pay;
    }

    /** Clicks bt_pay and waits for the toast; WeChat answers through the app's WXPayEntryActivity, as the SDK does. */
    private void pay(PayRentAty pay, boolean wx, String toast) {
        pay.findViewById(R.id.bt_pay).performClick();
        if (wx) {
            await(() -> shadowOf(app).peekNextStartedActivity() != null);
            next(WXPayEntryActivity.class);
        }
        await(() -> toast.equals(toast()));
    }

    private static void click(Dialog dialog, String text) {
        for (View v : dialog.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) v.performClick();
        }
    }

    @Test
    public void payMonthlyRentFromTheOrdersList() {
        login(PHONE);
        String id = order(true);
        server.setDueDate(id, 1, "2030-01-15");
        server.setDueDate(id, 2, "2030-02-15");
        PayRentAty pay = openRent();
        assertEquals(Arrays.asList("交租", "按期交租", "提前买断", "本期待还金额", "393.33", "2030-01-15前交租", "微信支付", "支付宝支付", "确认支付¥393.33"),
                texts(pay.getWindow().getDecorView()));
        pay(pay, true, "支付失败"); // WeChat is the default; the stand-in answers cancelled (-2), which the app reports as failed
        pay.findViewById(R.id.cb_zfb).performClick();
        pay(pay, false, "取消支付");
        assertFalse(pay.isFinishing());
        AliPay.answer("9000");
        pay(pay, false, "支付成功");
        assertTrue(pay.isFinishing());
        server.confirmPayment(server.lastTradeNo());

        PayRentAty again = openRent(); // the server now asks for the second stage
        assertTrue(texts(again.getWindow().getDecorView()).contains("2030-02-15前交租"));
        again.findViewById(R.id.cb_zfb).performClick();
        AliPay.answer("4000");
        pay(again, false, "无法还款请电话联系客服");
        assertTrue(again.isFinishing());
    }

    @Test
    public void payTheDepositFromTheFinalReviewScreen() {
        login(PHONE);
        String id = order(false);
        clickOrderButton("去终审");
        ActivityController<FinalAuditInfoAty> c = Robolectric.buildActivity(FinalAuditInfoAty.class, shadowOf(app).getNextStartedActivity()).setup();
        View btnPay = c.get().findViewById(R.id.btn_pay);
        await(() -> texts(c.get().getWindow().getDecorView()).contains("¥400.00"));
        btnPay.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay).performClick();
        PayRentAty pay = next(PayRentAty.class);
        assertEquals(Arrays.asList("支付保证金", "微信支付", "支付宝支付", "确认支付¥400.00"), texts(pay.getWindow().getDecorView()));
        pay.findViewById(R.id.cb_zfb).performClick();
        pay(pay, false, "取消支付");
        pay.findViewById(R.id.cb_wechat).performClick();
        pay(pay, true, "支付失败");
        assertFalse(pay.isFinishing());
        WxPay.answer(0);
        pay(pay, true, "支付成功");
        server.confirmPayment(server.lastTradeNo());
        assertTrue(pay.isFinishing());
        c.pause().resume();
        assertEquals(View.GONE, btnPay.getVisibility());
        assertTrue(server.orderJson(id).contains("\"performanceBondPay\":\"Y\""));

        // on a phone that hasn't seen the payment the button says 已支付 until the server's answer hides it; a tap pays nothing
        DataStorage.with(app).put("deposit_pay_state", "0");
        clickOrderButton("去终审");
        FinalAuditInfoAty paid = Robolectric.buildActivity(FinalAuditInfoAty.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView paidButton = paid.findViewById(R.id.btn_pay);
        assertEquals("已支付", paidButton.getText().toString());
        Dialog shown = ShadowDialog.getLatestDialog();
        paidButton.performClick();
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void buyOutAfterApplyingForTheOffer() {
        login(PHONE);
        String id = order(true);
        PayRentAty pay = openRent();
        View page = pay.getWindow().getDecorView();
        pay.findViewById(R.id.rb_buyout).performClick();
        await(() -> texts(page).containsAll(Arrays.asList("提前结清金额", "待定", "结清规则", "申请提前买断", "还款", "联系客服")));
        pay.findViewById(R.id.bt_pay).performClick();
        assertEquals("请先点击申请提前买断", toast());

        pay.findViewById(R.id.tv_pay_time).performClick();
        WebAty rules = next(WebAty.class);
        WebView web = rules.findViewById(R.id.web_content);
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>结清规则</h3>"));

        pay.findViewById(R.id.bt_server).performClick();
        click(ShadowDialog.getLatestDialog(), "拨打");
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:023-12345678", call.getAction() + " " + call.getData());

        pay.findViewById(R.id.tv_buy_out).performClick();
        click(ShadowDialog.getLatestDialog(), "确认");
        await(() -> texts(page).contains("3999.96"));
        String expiry = toast().replaceAll("申请成功，请在(.*)前支付", "$1");
        assertTrue(texts(page).contains(expiry + "前支付"));
        assertFalse(texts(page).contains("申请提前买断"));
        WxPay.answer(0);
        pay(pay, true, "支付成功");
        server.confirmPayment(server.lastTradeNo());
        assertTrue(server.orderJson(id).contains("\"orderCheckStatus\":\"10\""));
    }

    @Test
    public void anExpiredOfferIsRefusedAndNoApprovedOrderHasNoRent() {
        login(PHONE);
        Robolectric.buildActivity(MainAty.class, new Intent(app, MainAty.class).putExtra("type", "2")).setup(); // a rent-due push
        next(PayRentAty.class);
        await(() -> "暂无在租订单".equals(toast()));

        order(true);
        PayRentAty pay = openRent();
        View page = pay.getWindow().getDecorView();
        pay.findViewById(R.id.rb_buyout).performClick();
        server.shiftClock(-2); // the offer is made two days ago: it expired yesterday
        pay.findViewById(R.id.tv_buy_out).performClick();
        click(ShadowDialog.getLatestDialog(), "确认");
        await(() -> texts(page).toString().contains("前支付"));
        pay.findViewById(R.id.bt_pay).performClick();
        assertEquals("申请已失效，请重新申请提前买断", toast());
        pay.findViewById(R.id.rb_hand).performClick();
        pay.findViewById(R.id.rb_buyout).performClick();
        await(() -> texts(page).contains("重新申请提前买断"));

        server.shiftClock(2);
        pay.findViewById(R.id.tv_buy_out).performClick();
        click(ShadowDialog.getLatestDialog(), "确认");
        await(() -> !texts(page).contains("重新申请提前买断"));
        server.shiftClock(2); // the server's clock passes the new offer's expiry; the phone's does not
        ShadowToast.reset();
        pay(pay, false, "申请已失效，请重新申请提前买断");
        assertNull(server.lastTradeNo());
    }

    @Test
    public void returnGoodsShowsTheInstructionsAndCallsTheService() {
        login(PHONE);
        order(true);
        clickOrderButton("申请退货");
        ReturnGoodApplicationAty ret = next(ReturnGoodApplicationAty.class);
        WebView web = ret.findViewById(R.id.web_content);
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("<h3>退货申请</h3><p>终审通过后7日内"));
        assertEquals(Arrays.asList("退货申请", "联系客服"), texts(ret.getWindow().getDecorView()));
        settle();
        ret.findViewById(R.id.bt_server).performClick();
        click(ShadowDialog.getLatestDialog(), "拨打");
        assertEquals("tel:023-12345678", shadowOf(app).getNextStartedActivity().getData().toString());
    }
}
