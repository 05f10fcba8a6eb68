package com.obvifen.everyone.rent.api;

import com.android.net.OkHttp;
import com.android.net.OnHttpListener;
import com.android.net.RequestParams;

public class Article
{
    public void getSysConfigInfo(String key, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/sysConfig/getSysConfigInfo";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("key", key);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }
}
