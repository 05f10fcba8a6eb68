package com.obvifen.everyone.rent.api;

import com.android.net.OkHttp;
import com.android.net.OnHttpListener;
import com.android.net.RequestParams;

public class Product
{
    public void listHomeCarouselImg(OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/goods/listHomeCarouselImg";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void listGoodsClassifyIncludeBrands(OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/goods/listGoodsClassifyIncludeBrands";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void listHotGoodsSku(String brandId, String goodsClassifyId, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/goods/listHotGoodsSku";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("brandId", brandId);
        args.add("goodsClassifyId", goodsClassifyId);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void listBrandByGoodsClassifyId(String goodsClassifyId, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/goods/listBrandByGoodsClassifyId";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("goodsClassifyId", goodsClassifyId);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void listGoodsSku(String asc, String brandId, String fieldName, String goodsClassifyId, String keywords, String limit, String page, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/goods/listGoodsSku";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("asc", asc);
        args.add("brandId", brandId);
        args.add("fieldName", fieldName);
        args.add("goodsClassifyId", goodsClassifyId);
        args.add("keywords", keywords);
        args.add("limit", limit);
        args.add("page", page);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void getGoodsDetailBySkuId(String skuId, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/goods/getGoodsDetailBySkuId";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("skuId", skuId);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void listSellAttributeAndOptionByGoodsIdAndSkuId(String skuId, String goodsId, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/goods/listSellAttributeAndOptionByGoodsIdAndSkuId";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("skuId", skuId);
        args.add("goodsId", goodsId);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void listSkuSpecificationOption(String skuId, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/goods/listSkuSpecificationOption";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("skuId", skuId);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void getSkuByGoodsIdAndSellAttributeOptions(String goodsId, String sellAttributeOptions, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/goods/getSkuByGoodsIdAndSellAttributeOptions";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("goodsId", goodsId);
        args.add("sellAttributeOptions", sellAttributeOptions);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void getSkuInfo(String skuId, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/goods/getSkuInfo";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("skuId", skuId);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void getMonthlyRent(String downPaymentAmount, String howManyStages, String productOriginalPrice, String storeId, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/apply/getMonthlyRent";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("downPaymentAmount", downPaymentAmount);
        args.add("howManyStages", howManyStages);
        args.add("productOriginalPrice", productOriginalPrice);
        args.add("storeId", storeId);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }

    public void applyProductRent(String downPaymentAmount, String howManyStages, String productOriginalPrice, String storeId, String skuId, String version, OnHttpListener httpListener)
    {
        String url = "http://203.0.113.1:8081/rrzApi/apply/applyProductRent";
        RequestParams args = new RequestParams();
        args.addHeader("token", Token.value());
        args.add("downPaymentAmount", downPaymentAmount);
        args.add("howManyStages", howManyStages);
        args.add("productOriginalPrice", productOriginalPrice);
        args.add("storeId", storeId);
        args.add("skuId", skuId);
        args.add("version", version);
        args.add(RequestParams.REQUEST_CONTENT_TYPE, "json");
        OkHttp.post(url, args, httpListener);
    }
}
