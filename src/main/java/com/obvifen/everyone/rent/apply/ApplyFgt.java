package com.obvifen.everyone.rent.apply;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.annotation.ViewInject;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.utils.ListUtils;
import com.android.widget.SwipeRequestLayout;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.adapter.ApplyAdapter;
import com.obvifen.everyone.rent.api.Order;
import com.obvifen.everyone.rent.app.BaseFgt;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.entity.Contract;
import com.obvifen.everyone.rent.entity.OrderBody;
import com.obvifen.everyone.rent.main.WebAty;

import java.util.ArrayList;
import java.util.List;

//我的订单
public class ApplyFgt extends BaseFgt implements SwipeRequestLayout.OnSwipeRefreshListener, SwipeRequestLayout.OnSwipeLoadListener {

    @ViewInject(R.id.srl)
    private SwipeRequestLayout srl;
    @ViewInject(R.id.rv_content)
    private RecyclerView rv_content;
    @ViewInject(R.id.ll_empty)
    private LinearLayout ll_empty;
    @ViewInject(R.id.tv_empty_hint)
    private TextView tv_empty_hint;

    private ApplyAdapter adapter;
    private Order order;
    private int page = 1;
    private int limit = 10;
    private List<OrderBody> list;

    @Override
    protected int setContentLayoutById() {
        return R.layout.fgt_apply;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        order = new Order();
        list = new ArrayList<>();
        adapter = new ApplyAdapter(this);
        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_content.setAdapter(adapter);
        adapter.setItems(list);
        srl.setOnSwipeRefreshListener(this);
        srl.setOnSwipeLoadListener(this);
        tv_empty_hint.setText("暂无订单");
    }

    @Override
    public void onHttpRequest() {
        super.onHttpRequest();
        order.lastInstanceOrderList(limit + "", page + "", this);
    }

    @Override
    public void onRelive() {
        super.onRelive();
        onSwipeRefresh();
    }

    /**
     * 获取h5合同并打开签署页面
     */
    public void getH5Contract(OrderBody item) {
        order.getJunziqianH5ContractFileByOrderId(item.getOrderId(), item.getImei(), this);
    }

    @Override
    public void onHttpSucceed(HttpResponse response) {
        super.onHttpSucceed(response);
        Body body = JsonParser.parseJSONObject(Body.class, response.body());
        if (body.getCode().equals("0")) {
            if (response.url().contains("lastInstanceOrderList")) {
                if (page == 1) {
                    list = JsonParser.parseJSONArray(OrderBody.class, body.getItems());
                } else {
                    list.addAll(JsonParser.parseJSONArray(OrderBody.class, body.getItems()));
                }
                adapter.setItems(list);
                ll_empty.setVisibility(ListUtils.getSize(list) == 0 ? View.VISIBLE : View.GONE);
            }
            if (response.url().contains("getJunziqianH5ContractFileByOrderId")) {
                Contract contract = JsonParser.parseJSONObject(Contract.class, body.getItems());
                if (contract.getContractNo().contains("身份证无效,不是合法的身份证号码.")) {
                    showToast("身份证无效,不是合法的身份证号码.");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "合同签署");
                    bundle.putString("url", contract.getContractUrl());
                    startActivity(WebAty.class, bundle);
                }
            }
        } else {
            showToast(body.getMsg());
            if (response.url().contains("lastInstanceOrderList") && page > 1) page--;
        }
        srl.setRefreshing(false);
        srl.setLoading(false);
    }

    @Override
    public void onHttpFailure(HttpResponse response) {
        super.onHttpFailure(response);
        if (response.url().contains("lastInstanceOrderList") && page > 1) page--;
        srl.setRefreshing(false);
        srl.setLoading(false);
    }

    @Override
    public void onSwipeRefresh() {
        page = 1;
        onHttpRequest();
    }

    @Override
    public void onSwipeLoad() {
        page++;
        onHttpRequest();
    }
}
