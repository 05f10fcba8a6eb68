/*
 * Fetches rent data over POST through two paged lists and two calls that send only the token. Each
 * request carries the token from Token.value() as a header and is flagged as JSON before
 * OkHttp.post sends it with the caller's listener.
 */
package com.obvifen.everyone.rent.api;

import com.android.net.OkHttp;
import com.android.net.OnHttpListener;
import com.android.net.RequestParams;

public class Rent
{
    public void listRentalInfomation(String limit, String page, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/orderByStages/listRentalInfomation";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("asc", "true");
        args.add("fieldName", "");
        args.add("limit", limit);
        args.add("page", page);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void overdueByUserId(String limit, String page, OnHttpListener httpListener)
    {
        // This is built like listRentalInfomation apart from the path: asc is "true", fieldName is
        // empty, and limit and page are the caller's strings.
        String url = "http://203.0.113.1:8081/rrzApi/orderByStages/overdueByUserId";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("asc", "true");
        args.add("fieldName", "");
        args.add("limit", limit);
        args.add("page", page);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void manualRepayment(OnHttpListener httpListener)
    {
        // This uses the same endpoint and fields as Order.manualRepayment, so either class can
        // issue this request.
        String url = "http://203.0.113.1:8081/rrzApi/orderByStages/manualRepayment";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void rentalInfomation(OnHttpListener httpListener)
    {
        // There are no body fields beyond the JSON flag, so the token header is the only input.
        String url = "http://203.0.113.1:8081/rrzApi/orderByStages/rentalInfomation";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }
}
