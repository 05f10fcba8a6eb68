package com.obvifen.everyone.rent.api;

import com.android.net.OkHttp;
import com.android.net.OnHttpListener;
import com.android.net.RequestParams;

import java.io.File;

public class Upload
{
    public void queryUrl(OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/upload/queryUrl";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void uploadImage(File file, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/upload/uploadImage";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("file", file);
        OkHttp.post(url, args, httpListener);
    }
}
