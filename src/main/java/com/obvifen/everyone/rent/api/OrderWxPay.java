package com.obvifen.everyone.rent.api;

import com.android.net.OkHttp;
import com.android.net.OnHttpListener;
import com.android.net.RequestParams;

public class OrderWxPay
{
    public void monthlyRepaymentPay(String oid, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/wxPay/monthlyRepaymentPay";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("app", "1");
        args.add("oid", oid);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void paymentOfPerformanceBondPay(String orderId, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/wxPay/paymentOfPerformanceBondPay";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("app", "1");
        args.add("orderId", orderId);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void settlementInAdvancePay(String oid, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/wxPay/settlementInAdvancePay";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("app", "1");
        args.add("oid", oid);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }
}
