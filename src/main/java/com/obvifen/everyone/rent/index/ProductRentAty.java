/*
 * A screen for applying to rent one product SKU. The SKU id arrives in the launching intent. On
 * the HTTP hook it loads the store list and the SKU details. The user picks a store and a number
 * of periods, and types a product value, a down payment and a version. Every edit updates the
 * displayed order price (value minus down payment). It also asks for a monthly-rent quote once
 * store, value, down payment and periods are all set. Every request passes this activity as
 * callback, and onHttpSucceed routes each response by a substring of its URL.
 */
package com.obvifen.everyone.rent.index;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.android.app.manager.ActivityManager;
import com.android.app.mode.LoadingMode;
import com.android.app.mode.ToastMode;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.utils.Price;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.api.Product;
import com.obvifen.everyone.rent.api.Store;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.entity.SkuInfo;
import com.obvifen.everyone.rent.entity.StoreBody;
import com.obvifen.everyone.rent.listener.OnRentPeriodsSelectedListener;
import com.obvifen.everyone.rent.listener.OnStoreCheckListener;
import com.obvifen.everyone.rent.mine.InfoAuthAty;
import com.obvifen.everyone.rent.utils.ImageLoader;
import com.obvifen.everyone.rent.utils.PopWindowMenu;
import com.obvifen.everyone.rent.utils.RentDialog;

import java.util.ArrayList;
import java.util.List;

public class ProductRentAty extends BaseAty implements OnRentPeriodsSelectedListener {

    @ViewInject(R.id.iv_product)
    private ImageView iv_product;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_price)
    private TextView tv_price;
    @ViewInject(R.id.tv_store)
    private TextView tv_store;
    @ViewInject(R.id.et_price)
    private EditText et_price;
    @ViewInject(R.id.et_pay_price)
    private EditText et_pay_price;
    @ViewInject(R.id.et_version)
    private EditText et_version;
    @ViewInject(R.id.tv_order_price)
    private TextView tv_order_price;
    @ViewInject(R.id.tv_navigation)
    private TextView tv_navigation;
    @ViewInject(R.id.v_line)
    private View v_line;
    @ViewInject(R.id.ll_month_pay)
    private LinearLayout ll_month_pay;
    @ViewInject(R.id.tv_month_price)
    private TextView tv_month_price;
    @ViewInject(R.id.tv_rent_periods)
    private TextView tv_rent_periods;

    /**
     * API clients created in onPrepare; each request they send reports back to this activity's
     * onHttpSucceed.
     */
    private Product product;
    private Store store;
    private SkuInfo skuInfo;

    /**
     * Starts empty in onPrepare and is replaced only by a successful listStoreAll response, so
     * opening the store popup before then shows an empty list.
     */
    private List<StoreBody> storeList;
    /**
     * Stays null until a store is picked; while null, apply is refused and no monthly-rent quote
     * is requested.
     */
    private StoreBody storeBody;

    private String skuId;

    private String skuName;

    private String skuPrice;

    /**
     * Raw text of the value field, copied in its afterTextChanged; null until the first edit.
     */
    private String price;

    private String payPrice;

    private String orderPrice;

    /**
     * Digits only: the period suffix character is stripped before storing.
     */
    private String periods;

    private String monthPrice;

    /**
     * Both bounds stay 0.0 until the getSkuInfo response arrives, so until then any value above
     * zero fails the range check in onClick.
     */
    private double skuReferenceLowestPrice;

    private double skuReferenceHighestPrice;

    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_product_rent;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        tv_navigation.setText("产品租赁");
        setStatusBarColor(R.color.color_white);
        store = new Store();
        product = new Product();
        storeList = new ArrayList<>();
        skuId = getIntent().getStringExtra("skuId");
        skuName = getIntent().getStringExtra("skuName");
        skuPrice = getIntent().getStringExtra("skuPrice");
        // The monthly-rent row stays hidden until the first successful getMonthlyRent response
        // shows it.
        setMonthPayViewVisibility(View.GONE);
        addTextWatcher();
    }

    @OnClick({R.id.iv_back, R.id.tv_store, R.id.btn_apply, R.id.tv_rent_periods})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_store:
                // On a pick, the store is remembered and its code shown, and a quote is requested;
                // getMonthlyRent silently does nothing while value, down payment or periods are
                // still empty.
                PopWindowMenu.showAllStore(this, tv_store, storeList, new OnStoreCheckListener() {
                    @Override
                    public void onStoreChecked(StoreBody body) {
                        storeBody = body;
                        tv_store.setText(body.getStoreCode());
                        getMonthlyRent(body.getStoreId(), price, payPrice, periods);
                    }
                });
                break;
            case R.id.btn_apply:
                // Checks run in a fixed order (store, value, value range, down payment, version,
                // periods) and the first failure shows a toast and stops.
                if (storeBody == null) {
                    showToast("请选择门店代码");
                    return;
                }
                if (TextUtils.isEmpty(price)) {
                    showToast("请输入产品价值");
                    return;
                }
                double price = Double.parseDouble(Price.format(this.price));
                // Both bounds are inclusive: with bounds 1000 and 5000, 5000 passes and 5000.01
                // fails.
                if ((price < skuReferenceLowestPrice) || (price > skuReferenceHighestPrice)) {
                    showToast("对不起，您输入额度超出参考价额度，请重新输入");
                    return;
                }
                if (TextUtils.isEmpty(payPrice)) {
                    showToast("请输入首付金额");
                    return;
                }
                String version = et_version.getText().toString();
                if (TextUtils.isEmpty(version)) {
                    showToast("请输入版本");
                    return;
                }
                if (TextUtils.isEmpty(periods)) {
                    showToast("请选择期数");
                    return;
                }
                showLoadingDialog(LoadingMode.DIALOG);
                // this.price is the raw field text; the local double of the same name only served
                // the range check above.
                product.applyProductRent(payPrice, periods, this.price, storeBody.getStoreId(), skuId, version, this);
                break;
            case R.id.tv_rent_periods:
                RentDialog.showRentPeriods(this, this);
                break;
        }
    }

    @Override
    public void onRentPeriodsSelected(String rentPeriods) {
        // Strips every occurrence of the period character and adds it back for the label, e.g.
        // "12期" stores "12" and displays "12期".
        rentPeriods = rentPeriods.replace("期", "");
        tv_rent_periods.setText(rentPeriods + "期");
        periods = rentPeriods;
        if (storeBody != null) {
            getMonthlyRent(storeBody.getStoreId(), price, payPrice, rentPeriods);
        }
    }

    @Override
    public void onHttpRequest() {
        super.onHttpRequest();
        // Both requests are sent together and may answer in either order; each is matched by its
        // URL in onHttpSucceed.
        store.listStoreAll(this);
        product.getSkuInfo(skuId, this);
    }

    /**
     * Sends a quote request only when all four values are non-empty; TextUtils.isEmpty treats null
     * as empty, so calls made before the user fills everything are no-ops.
     */
    private void getMonthlyRent(String storeId, String price, String payPrice, String periods) {
        if (TextUtils.isEmpty(storeId)) {
            return;
        }
        if (TextUtils.isEmpty(price)) {
            return;
        }
        if (TextUtils.isEmpty(payPrice)) {
            return;
        }
        if (TextUtils.isEmpty(periods)) {
            return;
        }
        product.getMonthlyRent(payPrice, periods, price, storeId, this);
    }

    @Override
    public void onHttpSucceed(HttpResponse response) {
        super.onHttpSucceed(response);
        Body body = JsonParser.parseJSONObject(Body.class, response.body());
        // Only code "0" counts as success; any other code shows the server message instead.
        if (body.getCode().equals("0")) {
            // The URL checks are independent ifs rather than else-ifs, so a URL matching several
            // substrings runs each matching block.
            if (response.url().contains("listStoreAll")) {
                storeList = JsonParser.parseJSONArray(StoreBody.class, body.getItems());
            }
            if (response.url().contains("getSkuInfo")) {
                skuInfo = JsonParser.parseJSONObject(SkuInfo.class, body.getItems());
                ImageLoader.show(skuInfo.getGoodsCoverUrl(), iv_product);
                tv_name.setText(skuInfo.getSkuName());
                // The range label shows the raw server values, while the bounds below go through
                // Price.format before parsing.
                tv_price.setText("¥ " + skuInfo.getSkuReferenceLowestPrice() + " ~ ¥ " + skuInfo.getSkuReferenceHighestPrice());
                skuReferenceLowestPrice = Double.parseDouble(Price.format(skuInfo.getSkuReferenceLowestPrice()));
                skuReferenceHighestPrice = Double.parseDouble(Price.format(skuInfo.getSkuReferenceHighestPrice()));
            }
            if (response.url().contains("getMonthlyRent")) {
                setMonthPayViewVisibility(View.VISIBLE);
                monthPrice = body.getItemsMap().get("monthlyRent");
                tv_month_price.setText(monthPrice + "元");
            }
            if (response.url().contains("applyProductRent")) {
                showToast(ToastMode.SUCCEED, "申请成功");
                // Drops the earlier screens of this flow from the activity manager, broadcasts
                // action_look_order, then closes this screen.
                ActivityManager.getInstance().removeActivity(InfoAuthAty.class);
                ActivityManager.getInstance().removeActivity(ProductDetailAty.class);
                ActivityManager.getInstance().removeActivity(ClassifyAty.class);
                ActivityManager.getInstance().removeActivity(ProductAty.class);
                sendBroadcast(new Intent("action_look_order"));
                finish();
            }
            if (response.url().contains("getUserGrade")) {

            }
        } else {
            showToast(body.getMsg());
        }
        // Runs after the else branch above, so a code "1" getUserGrade response first toasts its
        // message and then opens InfoAuthAty.
        if (body.getCode().equals("1")) {
            if (response.url().contains("getUserGrade")) {
                startActivity(InfoAuthAty.class, null);
            }
        }
    }

    private void setMonthPayViewVisibility(int visibility) {
        // Any value other than VISIBLE hides the row and its divider with GONE, so they take no
        // layout space.
        if (visibility == View.VISIBLE) {
            ll_month_pay.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
        } else {
            ll_month_pay.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
        }
    }

    private void addTextWatcher() {
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //小数点过滤
                Price.setFilter(et_price, s, 2);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The shared field is updated before the quote call so the request carries the new
                // value.
                price = s.toString();
                if (storeBody != null) {
                    getMonthlyRent(storeBody.getStoreId(), price, payPrice, periods);
                }
                // Reads the other field's current text rather than the payPrice field, e.g. value
                // "3000" and down payment "500" give order price 2500.0, which is then passed
                // through Price.format for display.
                orderPrice = String.valueOf(Double.parseDouble(Price.format(s.toString())) - Double.parseDouble(Price.format(et_pay_price.getText().toString())));
                tv_order_price.setText(Price.format(orderPrice));
            }
        });
        et_pay_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //小数点过滤
                Price.setFilter(et_pay_price, s, 2);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the value watcher: store the text, request a quote if a store is chosen,
                // then recompute value minus down payment.
                payPrice = s.toString();
                if (storeBody != null) {
                    getMonthlyRent(storeBody.getStoreId(), price, payPrice, periods);
                }
                orderPrice = String.valueOf(Double.parseDouble(Price.format(et_price.getText().toString())) - Double.parseDouble(Price.format(s.toString())));
                tv_order_price.setText(Price.format(orderPrice));
            }
        });
    }
}
