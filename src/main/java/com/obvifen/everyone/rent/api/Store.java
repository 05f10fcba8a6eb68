/*
 * Fetches the full store list with a single POST that carries only the token header and the JSON
 * flag, passing the caller's listener to OkHttp.post.
 */
package com.obvifen.everyone.rent.api;

import com.android.net.OkHttp;
import com.android.net.OnHttpListener;
import com.android.net.RequestParams;

public class Store
{
    public void listStoreAll(OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/store/listStoreAll";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }
}
