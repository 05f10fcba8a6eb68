// Stand-in for the com.android Alipay wrapper: the payment result callbacks.
package com.android.pay.alipay;

public interface AliPayListener {

    void aliPaySuccess(String resultStatus, String result, String memo);

    void aliPayFail(String resultStatus, String result, String memo);

    void aliPaying(String resultStatus, String result, String memo);
}
