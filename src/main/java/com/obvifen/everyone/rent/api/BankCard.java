package com.obvifen.everyone.rent.api;

import com.android.net.OkHttp;
import com.android.net.OnHttpListener;
import com.android.net.RequestParams;

public class BankCard
{
    public void listBankCard(OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/bankCard/listBankCard";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void delBankCard(String id, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/bankCard/delBankCard";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("id", id);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void addBankCard(String accountHolder, String bankCardNumber, String bankName, String bankAddress, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/bankCard/addBankCard";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("accountHolder", accountHolder);
        args.add("bankCardNumber", bankCardNumber);
        args.add("bankName", bankName);
        args.add("bankAddress", bankAddress);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void modifyBankCard(String accountHolder, String bankCardNumber, String bankName, String bankAddress, String id, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/bankCard/modifyBankCard";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("accountHolder", accountHolder);
        args.add("bankCardNumber", bankCardNumber);
        args.add("bankName", bankName);
        args.add("bankAddress", bankAddress);
        args.add("id", id);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }
}
