package com.obvifen.everyone.rent.api;

import com.android.net.OkHttp;
import com.android.net.OnHttpListener;
import com.android.net.RequestParams;

public class Certificate
{
    public void userDocumentAdd(String idCardFrontUri, String idCardReverseUri, String holdIdCardFrontImgUri, String holdIdCardReverseImgUri, String workPermitUri, String studentCardUri, String houseProprietaryCertificateUri, String bankCardUri, String incomeUri, String otherUri, String rentingContractUri, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/certificate/userDocumentAdd";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("idCardFrontUri", idCardFrontUri);
        args.add("idCardReverseUri", idCardReverseUri);
        args.add("holdIdCardFrontImgUri", holdIdCardFrontImgUri);
        args.add("holdIdCardReverseImgUri", holdIdCardReverseImgUri);
        args.add("workPermitUri", workPermitUri);
        args.add("studentCardUri", studentCardUri);
        args.add("houseProprietaryCertificateUri", houseProprietaryCertificateUri);
        args.add("bankCardUri", bankCardUri);
        args.add("incomeUri", incomeUri);
        args.add("otherUri", otherUri);
        args.add("rentingContractUri", rentingContractUri);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void sumitImei(String orderId, String imei, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/certificate/sumitImei";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("orderId", orderId);
        args.add("imei", imei);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void submitLastInstanceInfo(String goodsDeliveryConfirmationSecondUri, String goodsDeliveryConfirmationUri, String handHeldProductPhotoSecondUri, String handHeldProductPhotoUri, String imeiMgUri, String orderId, String photoOfCustomerAndMerchantSecondUri, String photoOfCustomerAndMerchantUri, String photoOfPickUpTheGoodsSecondUri, String photoOfPickUpTheGoodsUri, String other1, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/certificate/submitLastInstanceInfo";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("goodsDeliveryConfirmationSecondUri", goodsDeliveryConfirmationSecondUri);
        args.add("goodsDeliveryConfirmationUri", goodsDeliveryConfirmationUri);
        args.add("handHeldProductPhotoSecondUri", handHeldProductPhotoSecondUri);
        args.add("handHeldProductPhotoUri", handHeldProductPhotoUri);
        args.add("imeiMgUri", imeiMgUri);
        args.add("orderId", orderId);
        args.add("photoOfCustomerAndMerchantSecondUri", photoOfCustomerAndMerchantSecondUri);
        args.add("photoOfCustomerAndMerchantUri", photoOfCustomerAndMerchantUri);
        args.add("photoOfPickUpTheGoodsSecondUri", photoOfPickUpTheGoodsSecondUri);
        args.add("photoOfPickUpTheGoodsUri", photoOfPickUpTheGoodsUri);
        args.add("other1", other1);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }
}
