/*
 * Pays either a deposit or rent through WeChat Pay or Alipay. The mode depends on whether a
 * deposit_price extra is present. With it, the screen shows only the deposit amount and pays
 * through the bond endpoint. Without it, the screen loads the current installment and the service
 * phone number and offers a tab for early settlement. A pay click sends an order request chosen
 * from the button text and payType, and onHttpSucceed routes each response by URL substring,
 * passing pay-endpoint data to wxPay or aliPay. WeChat results arrive through WxReceiver and
 * Alipay results through a listener, and both store the deposit outcome in DataStorage.
 */
package com.obvifen.everyone.rent.apply;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.android.app.dialog.AlertDialog;
import com.android.app.mode.LoadingMode;
import com.android.app.mode.ToastMode;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.pay.alipay.AliPay;
import com.android.pay.alipay.AliPayListener;
import com.android.pay.wxpay.WxPay;
import com.android.utils.DataStorage;
import com.android.utils.DateUtils;
import com.android.utils.Price;
import com.android.view.ShapeButton;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.api.Article;
import com.obvifen.everyone.rent.api.Order;
import com.obvifen.everyone.rent.api.OrderAliPay;
import com.obvifen.everyone.rent.api.OrderWxPay;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.app.RentApplication;
import com.obvifen.everyone.rent.entity.AllPay;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.entity.ManualPay;
import com.obvifen.everyone.rent.main.WebAty;
import com.obvifen.everyone.rent.utils.RentDialog;

import java.util.Date;
import java.util.Map;

public class PayRentAty extends BaseAty implements RadioGroup.OnCheckedChangeListener {
    @ViewInject(R.id.tv_navigation)
    private TextView tv_navigation;
    @ViewInject(R.id.ll_top)
    private LinearLayout ll_top;
    @ViewInject(R.id.rg_menu)
    private RadioGroup rg_menu;
    @ViewInject(R.id.bt_server)
    private ShapeButton bt_server;
    @ViewInject(R.id.bt_pay)
    private ShapeButton bt_pay;
    @ViewInject(R.id.cb_wechat)
    private CheckBox cb_wechat;
    @ViewInject(R.id.cb_zfb)
    private CheckBox cb_zfb;
    @ViewInject(R.id.tv_pay_money)
    private TextView tv_pay_money;
    @ViewInject(R.id.tv_pay_time)
    private TextView tv_pay_time;
    @ViewInject(R.id.tv_reduce)
    private TextView tv_reduce;
    @ViewInject(R.id.tv_buy_out)
    private TextView tv_buy_out;
    @ViewInject(R.id.tv_hint)
    private TextView tv_hint;
    private Order order;
    private Article article;
    private OrderAliPay orderAliPay;
    private OrderWxPay orderWxPay;
    private WxReceiver wxReceiver;
    private ManualPay manualPay;
    private AllPay allPay;
    /**
     * tel holds the service phone number from the "b" config response. orderId starts as the
     * intent extra and is replaced by the installment or settlement id from later responses, so
     * each pay call uses whatever id the last response stored.
     */
    private String tel, orderId,price,deposit_price;
    /**
     * 0 selects WeChat Pay and 1 selects Alipay; any other value sends no pay request. It starts
     * at 0, so WeChat is the default.
     */
    private int payType = 0;
    /**
     * Selected tab: 0 for manual repayment, 1 for early settlement. onHttpSucceed checks it so
     * that a response for a tab the user has left is ignored.
     */
    private int position = 0;

    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_pay_rent;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        tv_navigation.setText("支付保证金");
        order = new Order();
        article = new Article();
        orderAliPay = new OrderAliPay();
        orderWxPay = new OrderWxPay();
        setStatusBarColor(R.color.color_white);
        bt_server.setVisibility(View.GONE);
        tv_reduce.setVisibility(View.GONE);
        tv_buy_out.setVisibility(View.GONE);
        rg_menu.setOnCheckedChangeListener(this);
        orderId = getIntent().getStringExtra("orderId");
        price = getIntent().getStringExtra("price");
        deposit_price=getIntent().getStringExtra("deposit_price");
        // A non-empty deposit_price switches to deposit mode: the tab bar is hidden and the button
        // shows the formatted deposit. Otherwise the tabs stay and the title changes to the rent
        // title.
        if (!TextUtils.isEmpty(deposit_price)){
            ll_top.setVisibility(View.GONE);
            bt_pay.setText("确认支付¥" + Price.format(deposit_price));
        }else{
            ll_top.setVisibility(View.VISIBLE);
            tv_navigation.setText("交租");
        }
        wxReceiver = new WxReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_PAY_FINISH");
        // From Android 13 (TIRAMISU) on, a receiver registered at runtime must declare whether it
        // is exported; RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. onDestroy
        // unregisters it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxReceiver, intentFilter);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_buyout:
                // position is set before the request so that the getSettlementInAdvanceInfo
                // response passes its position check. The amount shows the 待定 placeholder until
                // that response or an autoSettlement response fills it in, and the pay click is
                // refused while the placeholder is shown.
                position = 1;
                order.getSettlementInAdvanceInfo(this);
                tv_hint.setText("提前结清金额");
                tv_pay_money.setText("待定");
                bt_pay.setVisibility(View.VISIBLE);
                tv_reduce.setVisibility(View.GONE);
                bt_server.setVisibility(View.VISIBLE);
                tv_pay_time.setText("结清规则");
                // onClick tests for this 还款 text to check the settlement expiry. Because the text
                // lacks 确认支付, it also sends the pay click to settlementInAdvancePay.
                bt_pay.setText("还款");
                bt_server.setText("联系客服");
                tv_reduce.setVisibility(View.GONE);
                tv_buy_out.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_hand:
                position = 0;
                order.manualRepayment(this);
                tv_hint.setText("本期待还金额");
                // Cached installment data is shown at once, and the manualRepayment request just
                // sent refreshes it. With no cache, the fields keep their previous text until the
                // response arrives.
                if (manualPay!=null){
                    tv_pay_money.setText(Price.format(manualPay.getRepaymentAmount()));
                    tv_pay_time.setText(manualPay.getRepaymentDate() + "前交租");
                    bt_pay.setText("确认支付¥" + Price.format(manualPay.getRepaymentAmount()));
                }
                bt_server.setVisibility(View.GONE);
                bt_pay.setVisibility(View.VISIBLE);
                tv_reduce.setVisibility(View.GONE);
                tv_buy_out.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.bt_pay, R.id.iv_back, R.id.cb_wechat, R.id.cb_zfb, R.id.tv_buy_out, R.id.bt_server, R.id.tv_pay_time})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_pay:
                // The placeholder means no settlement amount has arrived yet, so there is nothing
                // to pay.
                if (tv_pay_money.getText().toString().contains("待定")) {
                    showToast("请先点击申请提前买断");
                    return;
                }
                if (bt_pay.getText().toString().contains("还款")) {
                    // The expiry from the last settlement response is parsed as yyyy-MM-dd
                    // HH:mm:ss, and a positive difference from now means it has passed. For
                    // example, with an expiry of 12:00:00 and a current time of 12:01:00, the
                    // difference is 60000 ms and the payment is refused.
                    if (allPay.getExpiredTime() != null && new Date().getTime() - DateUtils.parse(allPay.getExpiredTime(), "yyyy-MM-dd HH:mm:ss").getTime() > 0) {
                        showToast("申请已失效，请重新申请提前买断");
                        return;
                    }
                }
                showLoadingDialog(LoadingMode.DIALOG);
                // There are three endpoints, each with a WeChat and an Alipay variant. Deposit
                // mode uses the bond endpoint. Otherwise, a button reading 确认支付 (set for an
                // installment) pays the month, and any other text, such as the settlement's 还款,
                // pays the early settlement.
                if (TextUtils.isEmpty(deposit_price)){
                    if (bt_pay.getText().toString().contains("确认支付")) {
                        if (payType == 0) {
                            orderWxPay.monthlyRepaymentPay(orderId, this);
                        }
                        if (payType == 1) {
                            orderAliPay.monthlyRepaymentPay(orderId, this);
                        }
                    } else {
                        if (payType == 0) {
                            orderWxPay.settlementInAdvancePay(orderId, this);
                        }
                        if (payType == 1) {
                            orderAliPay.settlementInAdvancePay(orderId, this);
                        }
                    }
                }else {
                    if (payType == 0) {
                        orderWxPay.paymentOfPerformanceBondPay(orderId, this);
                    }
                    if (payType == 1) {
                        orderAliPay.paymentOfPerformanceBondPay(orderId, this);
                    }
                }
                break;
            case R.id.cb_wechat:
                // The two checkboxes act as a pair: checking one unchecks the other and sets
                // payType.
                payType = 0;
                cb_zfb.setChecked(false);
                break;
            case R.id.cb_zfb:
                payType = 1;
                cb_wechat.setChecked(false);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_server:
                // The call dialog opens in onRequestPermissionsSucceed once CALL_PHONE is granted.
                checkRunTimePermissions(new String[]{Manifest.permission.CALL_PHONE});
                break;
            case R.id.tv_buy_out:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.msg("确认申请提前买断");
                builder.confirm("确认");
                builder.translucent(true);
                builder.cancel("取消");
                builder.listener(new AlertDialog.OnAlertDialogListener() {
                    @Override
                    public void onAlertDialogCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onAlertDialogConfirm(Dialog dialog) {
                        dialog.dismiss();
                        showLoadingDialog(LoadingMode.DIALOG);
                        // The settlement application goes through orderAliPay whichever pay method
                        // is selected. Its autoSettlement response fills in the amount and expiry.
                        orderAliPay.autoSettlement(PayRentAty.this);
                    }
                });
                builder.build().show();
                break;
            case R.id.tv_pay_time:
                // Only the settlement tab sets this label, so the rules page (key "8") opens only
                // from that tab.
                if (tv_pay_time.getText().toString().equals("结清规则")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "结清规则");
                    bundle.putString("key", "8");
                    startActivity(WebAty.class, bundle);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsSucceed(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsSucceed(requestCode, permissions, grantResults);
        // tel is whatever the "b" config response last stored.
        RentDialog.showCallUp(this, tel);
    }

    @Override
    public void onHttpRequest() {
        super.onHttpRequest();
        // Deposit mode makes no initial request. Rent mode loads the current installment and the
        // "b" config value, which onHttpSucceed stores as the service phone number.
        if (TextUtils.isEmpty(deposit_price)) {
            showLoadingDialog(LoadingMode.DIALOG);
            order.manualRepayment(this);
            article.getSysConfigInfo("b", this);
        }
    }

    @Override
    public void onHttpSucceed(HttpResponse resp) {
        super.onHttpSucceed(resp);
        Body body = JsonParser.parseJSONObject(Body.class, resp.body());
        // Code "0" means success, and each block below handles the endpoints whose URL contains
        // its name. Any other code only shows the server message.
        if (body.getCode().equals("0")) {
            if (resp.url().contains("getSysConfigInfo")) {
                // The key is read back from the request parameters because the response carries
                // only the value.
                String key = resp.requestParams().getStringParams().get("key");
                String value = body.getItemsMap().get("value");
                if (key.equals("b")) {
                    tel = value;
                }
            }

            if (resp.url().contains("applySettlement")) {
                showToast(body.getMsg());
            }

            if (resp.url().contains("autoSettlement")) {
                showToast(body.getMsg());
                allPay = JsonParser.parseJSONObject(AllPay.class, body.getItems());
                // orderId becomes the settlement id, so the next pay click pays this settlement.
                orderId = allPay.getSettlementInAdvanceId();
                if (allPay.getExpiredTime() != null) {
                    tv_pay_money.setText(Price.format(allPay.getPaymentAmount()));
                    tv_pay_time.setText(allPay.getExpiredTime() + "前支付");
                    tv_buy_out.setVisibility(View.GONE);
                }
            }

            // The position checks drop a late installment or settlement response after the user
            // has switched tabs. Here orderId becomes the installment id used by
            // monthlyRepaymentPay.
            if (resp.url().contains("manualRepayment") && position == 0) {
                manualPay = JsonParser.parseJSONObject(ManualPay.class, body.getItems());
                orderId = manualPay.getOrderByStagesId();
                tv_pay_money.setText(Price.format(manualPay.getRepaymentAmount()));
                tv_pay_time.setText(manualPay.getRepaymentDate() + "前交租");
                bt_pay.setText("确认支付¥" + Price.format(manualPay.getRepaymentAmount()));
            }
            if (resp.url().contains("getSettlementInAdvanceInfo") && position == 1) {
                allPay = JsonParser.parseJSONObject(AllPay.class, body.getItems());
                orderId = allPay.getSettlementInAdvanceId();
                if (allPay.getExpiredTime() != null) {
                    tv_pay_money.setText(Price.format(allPay.getPaymentAmount()));
                    tv_pay_time.setText(allPay.getExpiredTime() + "前支付");
                    tv_buy_out.setVisibility(View.GONE);
                    // If the expiry has already passed, the apply link comes back with re-apply
                    // text so that a new settlement can be requested.
                    if (new Date().getTime() - DateUtils.parse(allPay.getExpiredTime(), "yyyy-MM-dd HH:mm:ss").getTime() > 0) {
                        tv_buy_out.setText("重新申请提前买断");
                        tv_buy_out.setVisibility(View.VISIBLE);
                    }
                }
            }

            // payType still holds the choice made at click time, so the order data goes to the
            // matching SDK: WeChat takes the item map and Alipay takes the raw order string.
            if (resp.url().contains("monthlyRepaymentPay")){
                if (payType == 0) {
                    wxPay(body.getItemsMap());
                }
                if (payType == 1) {
                    aliPay(body.getItems());
                }
            }

            if (resp.url().contains("paymentOfPerformanceBondPay")){
                if (payType == 0) {
                    wxPay(body.getItemsMap());
                }
                if (payType == 1) {
                    aliPay(body.getItems());
                }
            }

            if (resp.url().contains("settlementInAdvancePay")){
                if (payType == 0) {
                    wxPay(body.getItemsMap());
                }
                if (payType == 1) {
                    aliPay(body.getItems());
                }
            }
        } else {
            showToast(body.getMsg());
        }
    }

    private void wxPay(Map<String, String> item) {
        // The WeChat request is built from the server-signed fields, with the fixed Sign=WXPay
        // package value that the WeChat app payment API expects. The outcome is not returned here;
        // WxReceiver handles the ACTION_PAY_FINISH broadcast.
        WxPay.Builder builder = new WxPay.Builder(this);
        builder.appId(item.get("appid"));
        builder.partnerId(item.get("mch_id"));
        builder.prepayId(item.get("prepay_id"));
        builder.nonceStr(item.get("nonce_str"));
        builder.timeStamp(item.get("timeStamp"));
        builder.packageValue("Sign=WXPay");
        builder.sign(item.get("sign"));
        builder.extData(item.get("device_info"));
        builder.build().pay();
    }

    private void aliPay(String orderInfo) {
        // Alipay starts from the server-signed order string, and results come back through the
        // listener with Alipay's resultStatus code.
        AliPay.Builder builder = new AliPay.Builder(this);
        builder.orderInfo(orderInfo);
        builder.listener(new AliPayListener() {
            @Override
            public void aliPaying(String resultStatus, String result, String memo) {

            }

            @Override
            public void aliPaySuccess(String resultStatus, String result, String memo) {
                showToast(ToastMode.SUCCEED,"支付成功");
                // Rent mode reloads the installment and phone config, while deposit mode stores
                // "1" under deposit_pay_state. The screen closes either way.
                if (TextUtils.isEmpty(deposit_price)){
                    showLoadingDialog(LoadingMode.DIALOG);
                    order.manualRepayment(PayRentAty.this);
                    article.getSysConfigInfo("b", PayRentAty.this);
                }
                if (!TextUtils.isEmpty(deposit_price))
                    DataStorage.with(RentApplication.app).put("deposit_pay_state","1");
                finish();
            }

            @Override
            public void aliPayFail(String resultStatus, String result, String memo) {
                // 6001: the user cancelled the payment
                if (resultStatus.equals("6001")) {
                    showToast("取消支付");
                    if (!TextUtils.isEmpty(deposit_price))
                        DataStorage.with(RentApplication.app).put("deposit_pay_state","0");
                } else {
                    // Any status other than a cancel stores "0" for a deposit and closes the
                    // screen. A cancel keeps the screen open so the user can try again.
                    showToast(ToastMode.FAILURE, "无法还款请电话联系客服");
                    if (!TextUtils.isEmpty(deposit_price))
                        DataStorage.with(RentApplication.app).put("deposit_pay_state","0");
                    finish();
                }
            }
        });
        builder.loading(true);
        builder.build().pay();
    }

    /**
     * Handles the pay-finish broadcast registered in onPrepare. A PAY_RESULT of 0 is success; any
     * other value, including the default -1 when the extra is missing, counts as failure. Unlike
     * an Alipay failure, a WeChat failure leaves the screen open.
     */
    private class WxReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_PAY_FINISH")) {
                int code = intent.getIntExtra("PAY_RESULT", -1);
                Log.i("RRL", getClass().getSimpleName() + "---->[onReceive]--->code:" + code);
                if (code == 0) {
                    showToast(ToastMode.SUCCEED, "支付成功");
                    if (TextUtils.isEmpty(deposit_price)){
                        showLoadingDialog(LoadingMode.DIALOG);
                        order.manualRepayment(PayRentAty.this);
                        article.getSysConfigInfo("b", PayRentAty.this);
                    }
                    if (!TextUtils.isEmpty(deposit_price))
                        DataStorage.with(RentApplication.app).put("deposit_pay_state","1");
                    finish();
                } else {
                    showToast(ToastMode.FAILURE, "支付失败");
                    if (!TextUtils.isEmpty(deposit_price))
                        DataStorage.with(RentApplication.app).put("deposit_pay_state","0");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onPrepare so that the receiver does not outlive
        // the activity.
        unregisterReceiver(wxReceiver);
    }
}
