/*
 * Shows the return-application screen. It requests two system config values, storing the "b" value
 * as the service phone number and loading the "2" value into the WebView. The call button asks for
 * CALL_PHONE and, once it is granted, opens a call dialog with the stored number.
 */
package com.obvifen.everyone.rent.apply;

import android.Manifest;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.android.app.mode.LoadingMode;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.utils.WebLoader;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.api.Article;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.utils.RentDialog;

public class ReturnGoodApplicationAty extends BaseAty {
    @ViewInject(R.id.tv_navigation)
    private TextView tv_navigation;
    @ViewInject(R.id.web_content)
    private WebView web_content;
    /**
     * Filled by the "b" config response and null until that response arrives.
     */
    private String tel;
    private Article article;

    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_return_good_application;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        setStatusBarColor(R.color.color_white);
        tv_navigation.setText("退货申请");
        article = new Article();
    }

    @OnClick({R.id.iv_back, R.id.bt_server})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_server:
                checkRunTimePermissions(new String[]{Manifest.permission.CALL_PHONE});
                break;
        }
    }

    @Override
    public void onRequestPermissionsSucceed(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsSucceed(requestCode, permissions, grantResults);
        RentDialog.showCallUp(this, tel);
    }

    @Override
    public void onHttpRequest() {
        super.onHttpRequest();
        showLoadingDialog(LoadingMode.DIALOG);
        // Both requests go out together and can return in either order; onHttpSucceed tells them
        // apart by the key request parameter.
        article.getSysConfigInfo("b", this);
        article.getSysConfigInfo("2", this);
    }

    @Override
    public void onHttpSucceed(HttpResponse resp) {
        super.onHttpSucceed(resp);
        Body body = JsonParser.parseJSONObject(Body.class, resp.body());
        if (body.getCode().equals("0")) {
            // The key comes from the request rather than the response because each config response
            // carries only its value.
            String key = resp.requestParams().getStringParams().get("key");
            String value = body.getItemsMap().get("value");
            if (key.equals("b")) {
                tel = value;
            }
            if (key.equals("2")) {
                // The "2" value is loaded as the page content of web_content.
                WebLoader.Builder builder = new WebLoader.Builder(web_content);
                builder.data(value);
                builder.build();
            }
        } else {
            showToast(body.getMsg());
        }
    }
}
