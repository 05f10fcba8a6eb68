/*
 * Groups order-related POST calls. Each call reads the current token through Token.value(), adds
 * its own fields, marks the body as JSON and passes everything to OkHttp.post with the caller's
 * OnHttpListener. The class has no fields, so the token is fetched fresh on every request.
 */
package com.obvifen.everyone.rent.api;

import com.android.net.OkHttp;
import com.android.net.OnHttpListener;
import com.android.net.RequestParams;

import okhttp3.OkHttpClient;

public class Order
{
    public void lastInstanceOrderList(String limit, String page, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/apply/lastInstanceOrderList";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        // These are the same fixed paging fields as the other list calls: ascending order, an
        // empty fieldName, and caller-supplied limit and page.
        args.add("asc", "true");
        args.add("fieldName", "");
        args.add("limit", limit);
        args.add("page", page);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void getJunziqianH5ContractFileByOrderId(String orderId, String imei, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/order/getJunziqianH5ContractFileByOrderId";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        // The order id and the device imei travel together in one body, and both are passed
        // through as given.
        args.add("orderId", orderId);
        args.add("imei", imei);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void queryLastOrder(String id, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/apply/queryLastOrder";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        // This endpoint takes its key as id, whereas queryByOrderId sends orderId, so each method
        // uses its own key name.
        args.add("id", id);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void getSettlementInAdvanceInfo(OnHttpListener httpListener)
    {
        // The body carries only the token header and the JSON flag; no order id is sent.
        String url = "http://203.0.113.1:8081/rrzApi/settlementInAdvance/getSettlementInAdvanceInfo";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void manualRepayment(OnHttpListener httpListener)
    {
        // This posts to the same endpoint with the same fields as Rent.manualRepayment.
        String url = "http://203.0.113.1:8081/rrzApi/orderByStages/manualRepayment";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void queryByOrderId(String orderId, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/order/queryByOrderId";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("orderId", orderId);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public Integer queryByOrderStatus()
    {
        OkHttpClient okHttpClient = new OkHttpClient();
        String url = "http://203.0.113.1:8081/rrzApi/order/queryByOrderStatus";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, null);
        return 0;
    }
}
