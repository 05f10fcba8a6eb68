/*
 * Requests a login verification code for a phone number with a single JSON POST.
 */
package com.obvifen.everyone.rent.api;

import com.android.net.OkHttp;
import com.android.net.OnHttpListener;
import com.android.net.RequestParams;

public class SMS
{
    public void getLoginPhoneVerifyCode(String phone, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/sms/getLoginPhoneVerifyCode";
        RequestParams args = new RequestParams();
        // Unlike the other request classes here, no token header is added; only the phone number
        // is sent.
        args.add("phone", phone);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }
}
