// Stand-in for the com.android WeChat Pay wrapper (billing): no WeChat here, so a payment answers cancelled (-2) unless a test set the answer with answer().
package com.android.pay.wxpay;

import android.content.Context;
import android.content.Intent;

public class WxPay {
    /** The int extra holding the errCode (0 paid, -1 error, -2 cancelled) in the intent that starts WXPayEntryActivity. */
    public static final String EXTRA_ERR_CODE = "errCode";
    private static final int CANCELLED = -2;
    private static int answer = CANCELLED;
    private final Context context;

    private WxPay(Context context) {
        this.context = context;
    }

    /** Test hook: the errCode the next pay() answers; then back to cancelled. */
    public static void answer(int errCode) {
        answer = errCode;
    }

    /** Hands the answer back as WeChat does: it starts the app's own wxapi.WXPayEntryActivity with the errCode. */
    public void pay() {
        int errCode = answer;
        answer = CANCELLED;
        context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                .putExtra(EXTRA_ERR_CODE, errCode));
    }

    /** The request fields are for WeChat, which is not here. */
    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder appId(String appId) {
            return this;
        }

        public Builder partnerId(String partnerId) {
            return this;
        }

        public Builder prepayId(String prepayId) {
            return this;
        }

        public Builder nonceStr(String nonceStr) {
            return this;
        }

        public Builder timeStamp(String timeStamp) {
            return this;
        }

        public Builder packageValue(String packageValue) {
            return this;
        }

        public Builder sign(String sign) {
            return this;
        }

        public Builder extData(String extData) {
            return this;
        }

        public WxPay build() {
            return new WxPay(context);
        }
    }
}
