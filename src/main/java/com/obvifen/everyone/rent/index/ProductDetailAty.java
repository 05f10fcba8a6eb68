/*
 * Shows one rentable product's detail page for the sku id passed in the launching intent, and lets
 * the user switch specification options. onHttpRequest sends the detail request and a platform
 * config request. The detail response starts the attribute and specification requests, and the
 * attribute response then asks for the sku that matches the selected options, so responses chain
 * through onHttpSucceed, which branches on the API name found in the request URL. When the user
 * picks new options, isRefreshPage makes the matched sku reload the whole page, and
 * onProductParamsChangeListener is told when that loading starts and stops. The video player
 * follows the activity lifecycle and toggles full-screen layout.
 */
package com.obvifen.everyone.rent.index;

import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.android.app.BaseApplication;
import com.android.app.mode.LoadingMode;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.utils.ListUtils;
import com.android.utils.Price;
import com.android.utils.WebLoader;
import com.android.view.BannerPager;
import com.android.widget.RecyclerAdapter;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.adapter.ProductBannerAdapter;
import com.obvifen.everyone.rent.adapter.ProductParamsAdapter;
import com.obvifen.everyone.rent.api.Article;
import com.obvifen.everyone.rent.api.Product;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.entity.ProductAttrResult;
import com.obvifen.everyone.rent.entity.ProductAttribute;
import com.obvifen.everyone.rent.entity.ProductAttributeList;
import com.obvifen.everyone.rent.entity.ProductDetail;
import com.obvifen.everyone.rent.entity.ProductDetailBanner;
import com.obvifen.everyone.rent.entity.ProductOptionList;
import com.obvifen.everyone.rent.entity.ProductOptions;
import com.obvifen.everyone.rent.listener.OnProductParamsChangeListener;
import com.obvifen.everyone.rent.listener.OnProductParamsSelectApplyListener;
import com.obvifen.everyone.rent.listener.OnProductParamsSelectListener;
import com.obvifen.everyone.rent.main.LoginAty;
import com.obvifen.everyone.rent.mine.InfoAuthAty;
import com.obvifen.everyone.rent.utils.RentDialog;
import com.obvifen.everyone.rent.utils.RentVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for spec selections, apply taps and video screen switches, so the
 * dialogs opened through RentDialog call back into this activity.
 */
public class ProductDetailAty extends BaseAty implements OnProductParamsSelectListener, OnProductParamsSelectApplyListener, RentVideoView.OnVideoViewScreenSwitchListener {

    @ViewInject(R.id.nsv)
    private NestedScrollView nsv;
    @ViewInject(R.id.tv_navigation)
    private TextView tv_navigation;
    @ViewInject(R.id.ll_navigation)
    private LinearLayout ll_navigation;
    @ViewInject(R.id.ll_top)
    private LinearLayout ll_top;
    @ViewInject(R.id.banner)
    private BannerPager banner;
    @ViewInject(R.id.tv_price_interval)
    private TextView tv_price_interval;//价格范围
    @ViewInject(R.id.tv_rent_price)
    private TextView tv_rent_price;//租金
    @ViewInject(R.id.tv_des)
    private TextView tv_des;//商品描述
    @ViewInject(R.id.video_view)
    private RentVideoView video_view;//视频
    @ViewInject(R.id.tv_video_hint)
    private TextView tv_video_hint;//提示

    @ViewInject(R.id.rv_params)
    private RecyclerView rv_params;//参数列表
    @ViewInject(R.id.ll_params)
    private LinearLayout ll_params;//参数
    @ViewInject(R.id.ll_select)
    private LinearLayout ll_select;//选择商品规格
    @ViewInject(R.id.tv_select_params)
    private TextView tv_select_params;

    @ViewInject(R.id.web_content)
    private WebView web_content;

    @ViewInject(R.id.ll_bottom)
    private LinearLayout ll_bottom;
    @ViewInject(R.id.ll_bottom_btn)
    private LinearLayout ll_bottom_btn;

    /**
     * API helper reused for every product request; each call passes this activity as the response
     * callback.
     */
    private Product product;
    private Article article;
    /**
     * Sku id from the launching intent; used only for the first detail request, while later detail
     * reloads use the matched sku's id.
     */
    private String skuId;
    private List<ProductDetailBanner> bannerList;
    private ProductDetail productDetail;
    private List<ProductAttribute> productAttributes;
    private List<ProductOptions> productOptions;
    private ProductBannerAdapter bannerAdapter;
    private ProductParamsAdapter paramsAdapter;
    /**
     * Sku matched by the latest selected options; passed to the spec dialog and used for the price
     * text and the selection label.
     */
    private ProductAttrResult productAttrResult;
    /**
     * Filled from the getSysConfigInfo response and stays null until it arrives; shown in the call
     * dialog once the phone permission is granted.
     */
    private String phone;


    /**
     * Creates the API helpers and reads skuId, which onHttpRequest needs before it sends anything.
     */
    @Override
    protected void onPrepare() {
        super.onPrepare();
        setStatusBarColor(R.color.color_white);
        tv_navigation.setText("商品详情");
        product = new Product();
        skuId = getIntent().getStringExtra("skuId");
        Log.i("RRL", "--[onPrepare]-->skuId:" + skuId);
        bannerList = new ArrayList<>();
        article = new Article();
        video_view.setOnVideoViewScreenSwitchListener(this);
    }

    @OnClick({R.id.ll_params, R.id.ll_select, R.id.btn_apply, R.id.tv_link, R.id.iv_back})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_params:
                // productOptions stays null until the specification list response has arrived.
                RentDialog.showProductParams(this, productOptions);
                break;
            case R.id.ll_select:
                // Passes this activity twice, once as the selection listener and once as the apply
                // listener.
                RentDialog.showSelectProductSpecification(this, productAttributes, productAttrResult, this, this);
                break;
            case R.id.btn_apply: {
                // Login is checked first; if the detail has not loaded yet, the tap does nothing.
                if (!isLogin()) {
                    startActivity(LoginAty.class, null);
                    return;
                }
                if (null == productDetail) return;
                Bundle bundle = new Bundle();
                // Label and price are read from the on-screen text, so they reflect the last
                // matched sku.
                bundle.putString("skuName", tv_select_params.getText().toString());
                bundle.putString("skuPrice", tv_price_interval.getText().toString());
                bundle.putString("skuId", productDetail.getSkuId());
                bundle.putBoolean("isShowButton", true);
                startActivity(InfoAuthAty.class, bundle);
            }
            break;
            case R.id.tv_link:
                // The call dialog is shown only from onRequestPermissionsSucceed, after the
                // permission is granted.
                checkRunTimePermissions(new String[]{"android.permission.CALL_PHONE"});
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsSucceed(int requestCode, String[] permissions, int[] grantResults) {
        RentDialog.showCallUp(this, phone);
    }

    /**
     * Both requests are sent together and their responses arrive separately in onHttpSucceed; the
     * config response supplies the phone number.
     */
    @Override//获取详情
    public void onHttpRequest() {
        super.onHttpRequest();
        showLoadingDialog(LoadingMode.DIALOG);
        product.getGoodsDetailBySkuId(skuId, this);
        article.getSysConfigInfo("b", this);
    }

    /**
     * Every response is parsed into Body first; code "0" means success, and the branch taken
     * depends on which API name the request URL contains.
     */
    @Override
    public void onHttpSucceed(HttpResponse response) {
        super.onHttpSucceed(response);
        Body body = JsonParser.parseJSONObject(Body.class, response.body());
        if (body.getCode().equals("0")) {
            if (response.url().contains("getGoodsDetailBySkuId")) {//获取详情
                productDetail = JsonParser.parseJSONObject(ProductDetail.class, body.getItems());
                bannerList = productDetail.getGoodsDetailCarouselImgList();
                bannerAdapter = new ProductBannerAdapter(this);
                bannerAdapter.setItems(bannerList);
                banner.setAdapter(bannerAdapter);
                // Price range first comes from the detail, then is replaced when the matched sku
                // response arrives.
                tv_price_interval.setText("¥" + Price.format(productDetail.getSkuReferenceLowestPrice()) + " ~ ¥" + Price.format(productDetail.getSkuReferenceHighestPrice()));
                tv_rent_price.setText("¥" + Price.format(productDetail.getMinimumMonthlyRent()));
                tv_des.setText(productDetail.getSkuName());
                //产品属性
                product.listSellAttributeAndOptionByGoodsIdAndSkuId(productDetail.getSkuId(), productDetail.getGoodsId(), this);
                //产品规格列表
                product.listSkuSpecificationOption(productDetail.getSkuId(), this);
                //视频
                String videoUrl = productDetail.getGoodsVideoUrl();
                // A URL ending in "/0" or "/null" counts as no video; for example ".../video/null"
                // hides both the player and its hint.
                if (!TextUtils.isEmpty(videoUrl) && !videoUrl.endsWith("/0") && !videoUrl.endsWith("/null")) {
                    video_view.setVideoPath(videoUrl);
                    video_view.start();
                } else {
                    video_view.setVisibility(View.GONE);
                    tv_video_hint.setVisibility(View.GONE);
                }
                //详情
                WebLoader.Builder builder = new WebLoader.Builder(web_content);
                builder.data(productDetail.getGoodsContent());
                builder.build();
                //设置滚动到顶部
                nsv.smoothScrollTo(0, 0);
                // When the detail was reloaded because the user picked new options, this is the
                // end of that chain, so the loading state is cleared.
                if (isRefreshPage) {
                    if (onProductParamsChangeListener != null) {
                        onProductParamsChangeListener.onProductParamsLoading(false);
                        isRefreshLoadEnd = true;
                    }
                }
            }
            //产品规格列表
            if (response.url().contains("listSkuSpecificationOption")) {
                // Flattens the options of all groups but keeps at most 4, one per grid column; for
                // example, groups with 3 and 2 options give all 3 from the first and 1 from the
                // second.
                productOptions = JsonParser.parseJSONArray(ProductOptions.class, body.getItems());
                List<ProductOptionList> itemList = new ArrayList<>();
                for (int i = 0; i < ListUtils.getSize(productOptions); i++) {
                    List<ProductOptionList> list = productOptions.get(i).getSpecificationOptionList();
                    for (int j = 0; j < ListUtils.getSize(list); j++) {
                        int size = ListUtils.getSize(itemList);
                        if (size < 4) {
                            ProductOptionList item = list.get(j);
                            itemList.add(item);
                        }
                    }
                }
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
                rv_params.setLayoutManager(gridLayoutManager);
                // Adapter is created once and reused on later reloads; only its items are
                // replaced.
                if (null == paramsAdapter) {
                    paramsAdapter = new ProductParamsAdapter(this);
                    rv_params.setAdapter(paramsAdapter);
                }
                paramsAdapter.setItems(itemList);
                // Tapping any preview cell opens the full option list of every group, not just the
                // 4 shown.
                paramsAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener<ProductOptionList>() {
                    @Override
                    public void onItemClick(View view, List<ProductOptionList> items, int position) {
                        RentDialog.showProductParams(ProductDetailAty.this, productOptions);
                    }
                });
            }

            if (response.url().contains("listSellAttributeAndOptionByGoodsIdAndSkuId")) {
                productAttributes = JsonParser.parseJSONArray(ProductAttribute.class, body.getItems());
                // Resetting here ends the refresh chain; otherwise each detail reload would fetch
                // attributes, then the sku, then the detail again, in a loop.
                isRefreshPage = false;
                //根据选中的属性查询sku
                product.getSkuByGoodsIdAndSellAttributeOptions(productDetail.getGoodsId(), getSellAttributeOptions(productAttributes), this);
            }

            //根据sku获取商品信息
            if (response.url().contains("getSkuByGoodsIdAndSellAttributeOptions")) {
                // Result replaces the price range and selection label, and is forwarded to the
                // open spec dialog through the listener.
                productAttrResult = JsonParser.parseJSONObject(ProductAttrResult.class, body.getItems());
                tv_price_interval.setText("¥" + Price.format(productAttrResult.getSkuReferenceLowestPrice()) + " ~ ¥" + Price.format(productAttrResult.getSkuReferenceHighestPrice()));
                String text = getSelectParamsName(productAttrResult);
                tv_select_params.setText(text);
                if (null != onProductParamsChangeListener) {
                    onProductParamsChangeListener.onProductParamsChange(productAttrResult);
                }
                // Only a lookup that started from a user selection reloads the detail, using the
                // matched sku id.
                if (isRefreshPage)
                    product.getGoodsDetailBySkuId(productAttrResult.getSkuId(), this);
            }
            //平台配置信息
            if (response.url().contains("getSysConfigInfo")) {
                phone = body.getItemsMap().get("value");
            }
            //查询用户是否认证过，没有认证就跳转到认证
            if (response.url().contains("getUserGrade")) {
                // Reached with code "0" for getUserGrade; opens the rent page for the current
                // detail's sku.
                Bundle bundle = new Bundle();
                bundle.putString("skuId", productDetail.getSkuId());
                startActivity(ProductRentAty.class, bundle);
            }
        } else {
            //查询商品信息
            if (!response.url().contains("getSkuByGoodsIdAndSellAttributeOptions"))
                showToast(body.getMsg());
            // A failed sku lookup shows no toast, but it still ends the loading state so the
            // dialog is not left waiting.
            if (response.url().contains("getSkuByGoodsIdAndSellAttributeOptions")) {
                if (null != onProductParamsChangeListener) {
                    onProductParamsChangeListener.onProductParamsLoading(false);
                    isRefreshLoadEnd = true;
                }
            }
        }
        // Checked outside the success branch: code "1" on getUserGrade opens the authentication
        // page instead.
        if (body.getCode().equals("1")) {//未认证
            if (response.url().contains("getUserGrade"))
                startActivity(InfoAuthAty.class, null);
        }
    }

    /**
     * Any transport failure ends the loading state, whichever request failed.
     */
    @Override
    public void onHttpFailure(HttpResponse response) {
        super.onHttpFailure(response);
        if (null != onProductParamsChangeListener) {
            onProductParamsChangeListener.onProductParamsLoading(false);
            isRefreshLoadEnd = true;
        }
    }

    /**
     * Set by the spec dialog to learn the matched sku and loading state; stays null until a dialog
     * registers.
     */
    private OnProductParamsChangeListener onProductParamsChangeListener;

    public void setOnProductParamsChangeListener(OnProductParamsChangeListener onProductParamsChangeListener) {
        this.onProductParamsChangeListener = onProductParamsChangeListener;
    }

    /**
     * True from a user option change until the next attribute response; while set, the sku
     * response reloads the detail.
     */
    private boolean isRefreshPage;
    private boolean isRefreshLoadEnd = true;//是否刷新加载完成
    /**
     * Last options string that was sent; picking the same combination again sends nothing.
     */
    private String productAttributesCache = "";
    private long clickTime = 0L;

    @Override//商品规格属性改变
    public void onProductParamsSelect(List<ProductAttribute> productAttributes, int groupIndex, int itemIndex) {
        //上一次加载中
        if (!isRefreshLoadEnd && System.currentTimeMillis() - clickTime < 500) return;

        String sellAttributeOptions = getSellAttributeOptions(productAttributes);
        //与上次选择的属性一样
        if (productAttributesCache.equals(sellAttributeOptions))
            return;
        // Marks the chain so that the sku response reloads the whole detail page.
        isRefreshPage = true;
        isRefreshLoadEnd = false;
        Log.i("RRL", "---[onProductParamsSelect]->skuId:" + productDetail.getSkuId());
        if (null != onProductParamsChangeListener) {
            onProductParamsChangeListener.onProductParamsLoading(true);
        }
        product.getSkuByGoodsIdAndSellAttributeOptions(productDetail.getGoodsId(), sellAttributeOptions, ProductDetailAty.this);
        // Cache and time are stored after sending, so the next pick is compared against this one.
        productAttributesCache = sellAttributeOptions;
        clickTime = System.currentTimeMillis();
    }

    /**
     * Same hand-off as the apply button, but the sku id comes from the dialog's result; tag is not
     * read.
     */
    @Override//首页或者试用申请
    public void onProductParamsSelectApply(ProductAttrResult result, int tag) {
        if (!isLogin()) {
            startActivity(LoginAty.class, null);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("skuName", tv_select_params.getText().toString());
        bundle.putString("skuPrice", tv_price_interval.getText().toString());
        bundle.putString("skuId", result.getSkuId());
        bundle.putBoolean("isShowButton", true);
        startActivity(InfoAuthAty.class, bundle);
    }

    /**
     * Builds a JSON array of the selected option ids by hand, one object per option flagged "Y";
     * for example, selected ids 12 and 34 give
     * [{"sellAttributeOptionId":"12"},{"sellAttributeOptionId":"34"}], and no selection gives [].
     */
    private String getSellAttributeOptions(List<ProductAttribute> productAttributes) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[");
        for (int i = 0; i < ListUtils.getSize(productAttributes); i++) {
            List<ProductAttributeList> list = productAttributes.get(i).getSellAttributeOptionList();
            for (int j = 0; j < ListUtils.getSize(list); j++) {
                if (list.get(j).getSellAttributeOptionValueSelected().equals("Y")) {
                    stringBuffer.append("{");
                    stringBuffer.append("\"sellAttributeOptionId\"" + ":" + "\"" + list.get(j).getSellAttributeOptionId() + "\"");
                    stringBuffer.append("}");
                    stringBuffer.append(",");
                }
            }
        }
        // Removes only the comma after the final object.
        if (stringBuffer.toString().contains(",")) {
            int end = stringBuffer.lastIndexOf(",");
            stringBuffer.deleteCharAt(end);
        }
        stringBuffer.append("]");
        return stringBuffer.toString();
    }

    /**
     * Joins each attribute's name directly followed by its chosen value, separated by "+"; for
     * example, name "Color" with value "Black" and name "Size" with value "L" give
     * "ColorBlack+SizeL".
     */
    public String getSelectParamsName(ProductAttrResult productAttrResult) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < ListUtils.getSize(productAttrResult.getSellAttributeAndOptionList()); i++) {
            stringBuffer.append(productAttrResult.getSellAttributeAndOptionList().get(i).getSellAttributeName());
            stringBuffer.append(productAttrResult.getSellAttributeAndOptionList().get(i).getSellAttributeOptionValue());
            stringBuffer.append("+");
        }
        // Drops the trailing "+"; an empty list yields an empty string.
        if (stringBuffer.toString().contains("+")) {
            int end = stringBuffer.lastIndexOf("+");
            stringBuffer.deleteCharAt(end);
        }
        return stringBuffer.toString();
    }

    /**
     * Landscape forces landscape orientation, hides the status bar and every surrounding section
     * so the video fills the screen; portrait undoes each step.
     */
    @Override//视频播放器监听
    public void onVideoViewScreenSwitch(boolean isLandscape) {
        if (isLandscape) {
            setRequestedOrientation(BaseApplication.REQUEST_ORATION_LAND);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ll_top.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            ll_navigation.setVisibility(View.GONE);
            ll_bottom_btn.setVisibility(View.GONE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(BaseApplication.REQUEST_ORATION_PORTRAIT);
            ll_top.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.VISIBLE);
            ll_navigation.setVisibility(View.VISIBLE);
            ll_bottom_btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saved in onPause so onResume can continue the video from where it stopped, but only if it
     * was playing at the time.
     */
    private boolean isNeedResume;
    private int currentPosition = 0;

    @Override
    protected void onPause() {
        super.onPause();
        if (null != video_view) {
            isNeedResume = video_view.isPlaying();
            currentPosition = video_view.getCurrentPosition();
            video_view.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != video_view && isNeedResume) {
            video_view.seekTo(currentPosition);
            video_view.start();
        }
    }

    /**
     * Pauses the player if it is still playing, then stops and releases it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != video_view && video_view.isPlaying())
            video_view.pause();
        if (null != video_view) {
            video_view.stopPlayback();
            video_view.release();
        }
    }

    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_product_detail;
    }
}
