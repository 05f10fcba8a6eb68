// Stand-in for the com.android Alipay wrapper (billing): no Alipay here, so a payment answers cancelled ("6001") unless a test set the answer with answer().
package com.android.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AliPay {
    private static final String CANCELLED = "6001";
    private static String answer = CANCELLED;
    private final AliPayListener listener;

    private AliPay(AliPayListener listener) {
        this.listener = listener;
    }

    /** Test hook: the resultStatus the next pay() answers ("9000" paid, "8000" paying, others failed); then back to cancelled. */
    public static void answer(String resultStatus) {
        answer = resultStatus;
    }

    /** Delivers the answer to the listener on the main thread, as the SDK does after its pay screen. */
    public void pay() {
        final String status = answer;
        answer = CANCELLED;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if ("9000".equals(status)) listener.aliPaySuccess(status, "", "");
            else if ("8000".equals(status)) listener.aliPaying(status, "", "");
            else listener.aliPayFail(status, "", "");
        });
    }

    public static class Builder {
        private AliPayListener listener;

        public Builder(Activity activity) {
        }

        /** The signed order string is for Alipay's servers, which are not here. */
        public Builder orderInfo(String signedOrderString) {
            return this;
        }

        public Builder listener(AliPayListener listener) {
            this.listener = listener;
            return this;
        }

        /** There is no pay screen here to show a loading indicator on. */
        public Builder loading(boolean loading) {
            return this;
        }

        public AliPay build() {
            return new AliPay(listener);
        }
    }
}
