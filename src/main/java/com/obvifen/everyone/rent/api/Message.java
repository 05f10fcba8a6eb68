/*
 * Wraps three message endpoints as POST requests: a paged list, a fetch by id, and a read-marking
 * call by id. Each method builds a fresh RequestParams, adds the token header from Token.value()
 * and its own fields, flags the body as JSON, and hands it to OkHttp.post with the caller's
 * listener.
 */
package com.obvifen.everyone.rent.api;

import com.android.net.OkHttp;
import com.android.net.OnHttpListener;
import com.android.net.RequestParams;

public class Message
{
    public void listMessageByUserId(String limit, String page, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/message/listMessageByUserId";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        // Paging always sends asc as "true" and an empty fieldName; only limit and page come from
        // the caller, as strings.
        args.add("asc", "true");
        args.add("fieldName", "");
        args.add("limit", limit);
        args.add("page", page);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void getMessageById(String id, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/message/getMessageById";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("id", id);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void messageRead(String id, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/message/messageRead";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("id", id);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }
}
