/*
 * Starts payment and settlement requests: three calls post to aliPay endpoints and two post to
 * apply settlement endpoints. Every call attaches the token header and the JSON flag. The three
 * pay calls also send app set to "1" along with an order identifier, while the two settlement
 * calls send nothing else.
 */
package com.obvifen.everyone.rent.api;

import com.android.net.OkHttp;
import com.android.net.OnHttpListener;
import com.android.net.RequestParams;

public class OrderAliPay
{
    public void monthlyRepaymentPay(String oid, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/aliPay/monthlyRepaymentPay";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("app", "1");
        // This call and settlementInAdvancePay name the order key oid, while
        // paymentOfPerformanceBondPay uses orderId, so the key name differs by method.
        args.add("oid", oid);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void paymentOfPerformanceBondPay(String orderId, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/aliPay/paymentOfPerformanceBondPay";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("app", "1");
        args.add("orderId", orderId);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void settlementInAdvancePay(String oid, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/aliPay/settlementInAdvancePay";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("app", "1");
        args.add("oid", oid);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void applySettlement(OnHttpListener httpListener)
    {
        // applySettlement and autoSettlement differ only in endpoint path; neither sends app or an
        // order identifier.
        String url = "http://203.0.113.1:8081/rrzApi/apply/applySettlement";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void autoSettlement(OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/apply/autoSettlement";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }
}
