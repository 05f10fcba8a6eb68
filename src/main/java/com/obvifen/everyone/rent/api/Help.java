package com.obvifen.everyone.rent.api;

import com.android.net.OkHttp;
import com.android.net.OnHttpListener;
import com.android.net.RequestParams;

public class Help
{
    public void listCommonQuestion(OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/commonQuestion/listCommonQuestion";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void listCommonQuestionByKeyword(String keyword, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/commonQuestion/listCommonQuestionByKeyword";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("keyword", keyword);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void getCommonQuestionById(String id, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/commonQuestion/getCommonQuestionById";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("id", id);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }
}
