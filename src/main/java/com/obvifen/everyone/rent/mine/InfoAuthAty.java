package com.obvifen.everyone.rent.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.utils.DataStorage;
import com.android.view.ShapeButton;
import com.android.widget.RecyclerAdapter;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.adapter.InfoAuthAdapter;
import com.obvifen.everyone.rent.api.User;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.entity.AuthItem;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.entity.InfoCert;
import com.obvifen.everyone.rent.index.ProductRentAty;

import java.util.ArrayList;
import java.util.List;

//信息认证
public class InfoAuthAty extends BaseAty implements RecyclerAdapter.OnItemClickListener<AuthItem> {

    private static final String CERTIFIED = "已认证";

    @ViewInject(R.id.tv_navigation)
    private TextView tv_navigation;
    @ViewInject(R.id.rv_content)
    private RecyclerView rv_content;
    @ViewInject(R.id.btn_apply)
    private ShapeButton btn_apply;

    private InfoAuthAdapter adapter;
    private List<AuthItem> items;
    private User user;
    private boolean advance;

    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_info_auth;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        tv_navigation.setText("信息认证");
        setStatusBarColor(R.color.color_white);
        btn_apply.setVisibility(getIntent().getBooleanExtra("isShowButton", false) ? View.VISIBLE : View.GONE);
        user = new User();
        items = new ArrayList<>();
        items.add(new AuthItem(R.mipmap.ic_credentials, "基本信息", "未认证", BaseInfoAty.class));
        items.add(new AuthItem(R.mipmap.ic_handidcard_front, "证件上传", "未认证", CredentialsUploadAty.class));
        items.add(new AuthItem(R.mipmap.ic_idcardfront, "身份认证", "未认证", FaceAuthAty.class));
        items.add(new AuthItem(R.mipmap.ic_bank_card_red, "银行卡信息", "未认证", BankCardListAty.class));
        adapter = new InfoAuthAdapter(this);
        adapter.setOnItemClickListener(this);
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        rv_content.setAdapter(adapter);
        adapter.setItems(items);
    }

    @Override
    public void onHttpRequest() {
        super.onHttpRequest();
        user.queryUserCertInfo(this);
    }

    // 某一步完成返回（is_click_back=false）时，刷新后自动进入下一个未认证的步骤
    @Override
    protected void onRelive() {
        super.onRelive();
        advance = !DataStorage.with(this).getBoolean("is_click_back", true);
        DataStorage.with(this).put("is_click_back", true);
        onHttpRequest();
    }

    @OnClick({R.id.iv_back, R.id.btn_apply})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_apply:
                for (AuthItem item : items) {
                    if (!item.getState().equals(CERTIFIED)) {
                        showToast("请先完成" + item.getName());
                        return;
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("skuId", getIntent().getStringExtra("skuId"));
                bundle.putString("skuName", getIntent().getStringExtra("skuName"));
                bundle.putString("skuPrice", getIntent().getStringExtra("skuPrice"));
                startActivity(ProductRentAty.class, bundle);
                break;
        }
    }

    @Override
    public void onItemClick(View itemView, List<AuthItem> list, int position) {
        list.get(position).setPerformClick(false);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCertification", list.get(position).getState().equals(CERTIFIED));
        startActivity(list.get(position).getCls(), bundle);
    }

    @Override
    public void onHttpSucceed(HttpResponse response) {
        super.onHttpSucceed(response);
        Body body = JsonParser.parseJSONObject(Body.class, response.body());
        if (!body.getCode().equals("0")) {
            showToast(body.getMsg());
            return;
        }
        InfoCert cert = JsonParser.parseJSONObject(InfoCert.class, body.getItems());
        String[] certs = {cert.getPersonInfoCert(), cert.getDocumentsUploadCert(), cert.getFaceRecognitionCert(), cert.getBankCardInfoCert()};
        boolean next = advance;
        for (int i = 0; i < items.size(); i++) {
            boolean certified = "Y".equals(certs[i]);
            items.get(i).setState(certified ? CERTIFIED : "未认证");
            items.get(i).setPerformClick(next && !certified);
            next = next && certified;
        }
        adapter.notifyDataSetChanged();
    }
}
