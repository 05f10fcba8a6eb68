/*
 * Shows a paged two-column grid of product skus for the brand and category given in the arguments,
 * with pull-to-refresh and load-more. Every request passes the same seven fields (sort order,
 * brand, sort field, category, keywords, page size, page) to listGoodsSku; sorting and searching
 * change one field and restart at page 1. A page 1 response replaces the list, and later pages are
 * appended. A failed later page is rolled back, so the next load-more asks for the same page
 * again.
 */
package com.obvifen.everyone.rent.index;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;

import com.android.annotation.ViewInject;
import com.android.app.mode.LoadingMode;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.widget.SwipeRequestLayout;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.adapter.ProductAdapter;
import com.obvifen.everyone.rent.api.Product;
import com.obvifen.everyone.rent.app.BaseFgt;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.entity.ProductBody;
import com.obvifen.everyone.rent.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ProductFgt extends BaseFgt implements SwipeRequestLayout.OnSwipeRefreshListener, SwipeRequestLayout.OnSwipeLoadListener {

    @ViewInject(R.id.srl)
    private SwipeRequestLayout srl;
    @ViewInject(R.id.rv_content)
    private RecyclerView rv_content;
    @ViewInject(R.id.ll_empty)
    private LinearLayout ll_empty;

    private List<ProductBody> list;
    private Product product;
    private ProductAdapter adapter;
    /**
     * Overwritten from the arguments in setArguments.
     */
    private String brandId = "";
    private String goodsClassifyId = "";
    /**
     * Page size sent with each request.
     */
    private int limit = 10;
    /**
     * One-based page number; raised before a load-more request and lowered again if that request
     * fails.
     */
    private int page = 1;
    private String fieldName = "";//排序字段(1.销量:skuSalesVolume,2.价格:skuReferenceLowestPrice)
    private String keywords = "";
    /**
     * Sent as the string "true" or "false".
     */
    private boolean asc;//是否升序


    @Override
    protected void onPrepare() {
        super.onPrepare();
        product = new Product();
        list = new ArrayList<>();
        adapter = new ProductAdapter(this);
        adapter.setEmptyView(ll_empty);
        adapter.setHasStableIds(true);
        rv_content.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rv_content.setLayoutManager(gridLayoutManager);
        rv_content.addItemDecoration(new DividerItemDecoration(DividerItemDecoration.VERTICAL, ContextCompat.getColor(getContext(), R.color.colorPage), 20));
        rv_content.addItemDecoration(new DividerItemDecoration(DividerItemDecoration.HORIZONTAL, ContextCompat.getColor(getContext(), R.color.colorPage), 20));
        rv_content.setAdapter(adapter);
        srl.setOnSwipeRefreshListener(this);
        srl.setOnSwipeLoadListener(this);
    }

    /**
     * Reads the filter ids when the arguments are attached, before any request uses them.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        brandId = args.getString("brandId");
        goodsClassifyId = args.getString("goodsClassifyId");
    }

    @Override
    public void onHttpRequest() {
        super.onHttpRequest();
        showLoadingDialog(LoadingMode.DIALOG);
        product.listGoodsSku(asc + "", brandId, fieldName, goodsClassifyId, keywords, limit + "", page + "", this);//asc,brandId,fieldName,goodsClassifyId,keywords,limit,page
    }

    //销量排序
    public void sortSale(boolean asc) {
        // Changing the sort resets to page 1, so the response replaces the list instead of
        // appending; the request is skipped if onPrepare has not yet created product.
        this.asc = asc;
        page = 1;
        fieldName = "skuSalesVolume";
        showLoadingDialog(LoadingMode.DIALOG);
        if (null != product)
            product.listGoodsSku(asc + "", brandId, fieldName, goodsClassifyId, keywords, limit + "", page + "", this);//asc,brandId,fieldName,goodsClassifyId,keywords,limit,page
    }

    //价格排序
    public void sortPrice(boolean asc) {
        this.asc = asc;
        page = 1;
        fieldName = "skuReferenceLowestPrice";
        showLoadingDialog(LoadingMode.DIALOG);
        if (null != product)
            product.listGoodsSku(asc + "", brandId, fieldName, goodsClassifyId, keywords, limit + "", page + "", this);//asc,brandId,fieldName,goodsClassifyId,keywords,limit,page
    }

    public void search(String keywords) {
        // Keywords are kept for later pages and refreshes.
        this.keywords = keywords;
        page = 1;
        showLoadingDialog(LoadingMode.DIALOG);
        if (null != product)
            product.listGoodsSku(asc + "", brandId, fieldName, goodsClassifyId, keywords, limit + "", page + "", this);//asc,brandId,fieldName,goodsClassifyId,keywords,limit,page
    }

    @Override
    public void onHttpSucceed(HttpResponse response) {
        super.onHttpSucceed(response);
        Body body = JsonParser.parseJSONObject(Body.class, response.body());
        if (body.getCode().equals("0")) {
            if (response.url().contains("listGoodsSku")) {
                // The page value when the response arrives decides whether the list is replaced or
                // appended.
                if (page == 1)
                    list = JsonParser.parseJSONArray(ProductBody.class, body.getItems());
                else
                    list.addAll(JsonParser.parseJSONArray(ProductBody.class, body.getItems()));
                adapter.setItems(list);
            }
        } else {
            showToast(body.getMsg());
            // Rolls back the page counter so a failed load-more can be retried; page 1 is never
            // lowered.
            if (response.url().contains("listGoodsSku") && page > 1) page--;
        }
        // Both spinners stop on any response, whichever gesture started the request.
        srl.setRefreshing(false);
        srl.setLoading(false);
    }

    @Override
    public void onHttpFailure(HttpResponse response) {
        super.onHttpFailure(response);
        if (response.url().contains("listGoodsSku") && page > 1) page--;
        srl.setRefreshing(false);
        srl.setLoading(false);
    }

    /**
     * Page is advanced before sending; onHttpSucceed and onHttpFailure undo this if the request
     * fails.
     */
    @Override
    public void onSwipeLoad() {
        page += 1;
        if (null != product)
            product.listGoodsSku(asc + "", brandId, fieldName, goodsClassifyId, keywords, limit + "", page + "", this);//asc,brandId,fieldName,goodsClassifyId,keywords,limit,page
    }

    /**
     * Restarts at page 1 with the current sort, filters and keywords, so the result replaces the
     * list.
     */
    @Override
    public void onSwipeRefresh() {
        page = 1;
        if (null != product)
            product.listGoodsSku(asc + "", brandId, fieldName, goodsClassifyId, keywords, limit + "", page + "", this);//asc,brandId,fieldName,goodsClassifyId,keywords,limit,page
    }

    @Override
    protected int setContentLayoutById() {
        return R.layout.fgt_product;
    }
}
