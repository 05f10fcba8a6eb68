package com.obvifen.everyone.rent.index;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.android.app.mode.LoadingMode;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.utils.ListUtils;
import com.android.view.BannerPager;
import com.android.view.ShapeButton;
import com.android.widget.RecyclerAdapter;
import com.android.widget.SwipeRequestLayout;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.adapter.IndexBannerAdapter;
import com.obvifen.everyone.rent.adapter.IndexGridAdapter;
import com.obvifen.everyone.rent.adapter.IndexMenuAdapter;
import com.obvifen.everyone.rent.api.Article;
import com.obvifen.everyone.rent.api.Message;
import com.obvifen.everyone.rent.api.Product;
import com.obvifen.everyone.rent.app.BaseFgt;
import com.obvifen.everyone.rent.entity.Banner;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.entity.HotProduct;
import com.obvifen.everyone.rent.entity.MessageBody;
import com.obvifen.everyone.rent.entity.ProductsClassify;
import com.obvifen.everyone.rent.main.LoginAty;
import com.obvifen.everyone.rent.main.WebAty;
import com.obvifen.everyone.rent.mine.InfoAuthAty;
import com.obvifen.everyone.rent.mine.SystemMessageAty;
import com.obvifen.everyone.rent.utils.ImageLoader;
import com.obvifen.everyone.rent.utils.SpaceItemDecoration;
import com.obvifen.everyone.rent.widget.RentNestedScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class IndexFgt extends BaseFgt implements SwipeRequestLayout.OnSwipeRefreshListener {

    @ViewInject(R.id.tv_index_search)
    private TextView tv_index_search;
    private boolean isShowSearch;
    @ViewInject(R.id.iv_search)
    private ImageView iv_search;
    @ViewInject(R.id.iv_index_message)
    private ImageView iv_index_message;
    @ViewInject(R.id.tv_index_badge)
    private TextView tv_index_badge;
    @ViewInject(R.id.srl)
    private SwipeRequestLayout srl;
    @ViewInject(R.id.rl_bar)
    private RelativeLayout rl_bar;
    @ViewInject(R.id.banner)
    private BannerPager banner;
    @ViewInject(R.id.rv_menu)
    private RecyclerView rv_menu;
    @ViewInject(R.id.tv_introduce)
    private TextView tv_introduce;
    private IndexBannerAdapter bannerAdapter;
    private List<Banner> bannerList;
    private IndexMenuAdapter menuAdapter;
    private List<ProductsClassify> goodsClassifies;
    private IndexGridAdapter gridAdapter;
    private List<HotProduct> hotGoodList;
    private Article article;
    private Message message;
    private Product product;
    private HotProduct hotGood;
    @ViewInject(R.id.iv_img)
    private ImageView iv_img;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_info)
    private TextView tv_info;
    @ViewInject(R.id.nsv)
    private RentNestedScrollView nsv;
    @ViewInject(R.id.rv_recommend)
    private RecyclerView rv_recommend;
    @ViewInject(R.id.btn_rent)
    private ShapeButton btn_rent;
    @ViewInject(R.id.btn_login)
    private ShapeButton btn_login;
    @ViewInject(R.id.tv_help)
    private TextView tv_help;
    @ViewInject(R.id.rl_login)
    private RelativeLayout rl_login;
    @ViewInject(R.id.ll_product_item)
    private LinearLayout ll_product_item;
    private List<Map<String, String>> recommendList;//推荐产品集合
    private String skuId;

    @Override
    protected int setContentLayoutById() {
        return R.layout.fgt_index;
    }

    /**
     * Builds adapters and listeners with empty lists before any request, so the banner and the
     * grids start empty until their responses arrive.
     */
    @Override
    protected void onPrepare() {
        super.onPrepare();
        //初始化
        message = new Message();
        article = new Article();
        product = new Product();
        goodsClassifies = new ArrayList<>();
        bannerList = new ArrayList<>();
        recommendList = new ArrayList<>();
        //banner
        bannerAdapter = new IndexBannerAdapter(getContext());
        bannerAdapter.setItems(bannerList);
        banner.setAdapter(bannerAdapter);
        //产品分类
        menuAdapter = new IndexMenuAdapter(this);
        // Four columns fit exactly the three categories plus the "更多" cell appended in
        // onHttpSucceed, so the menu fills one row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        rv_menu.setLayoutManager(manager);
        rv_menu.addItemDecoration(new SpaceItemDecoration(LinearLayout.HORIZONTAL, 0));
        rv_menu.setAdapter(menuAdapter);
        //热门产品
        gridAdapter = new IndexGridAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rv_recommend.setLayoutManager(gridLayoutManager);
        rv_recommend.addItemDecoration(new SpaceItemDecoration(LinearLayout.HORIZONTAL, 20));
        rv_recommend.addItemDecoration(new SpaceItemDecoration(LinearLayout.VERTICAL, 20));
        rv_recommend.setAdapter(gridAdapter);
        // Off so the outer RentNestedScrollView does all the scrolling and the grid does not
        // scroll on its own inside it.
        rv_recommend.setNestedScrollingEnabled(false);
        gridAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener<HotProduct>() {
            @Override
            public void onItemClick(View itemView, List<HotProduct> items, int position) {
                // Opens InfoAuthAty the same way btn_rent does, but with no login check first.
                skuId = items.get(position).getSkuId();
                Bundle bundle = new Bundle();
                bundle.putString("skuId", skuId);
                bundle.putBoolean("isShowButton", true);
                startActivity(InfoAuthAty.class, bundle);
            }
        });
        // Stays hidden until a hot product response arrives with an odd count.
        ll_product_item.setVisibility(View.GONE);
        //刷新
        srl.setOnSwipeRefreshListener(this);
        //滑动监听
        nsv.setOnScrollChangedListener(new RentNestedScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

            }
        });
    }

    @OnClick({R.id.rl_index_message, R.id.iv_search, R.id.tv_index_search, R.id.tv_introduce, R.id.ll_product_item, R.id.btn_rent, R.id.btn_login, R.id.tv_help})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_introduce://租赁介绍
                Bundle bundle = new Bundle();
                bundle.putString("title", "租赁介绍");
                bundle.putString("key", "4");
                startActivity(WebAty.class, bundle);
                break;
            case R.id.rl_index_message:
                if (!isLogin()) {
                    startActivity(LoginAty.class, null);
                    return;
                }
                startActivity(SystemMessageAty.class, null);
                break;
            case R.id.iv_search://打开搜索
                //显示搜索框隐藏图标
                isShowSearch = !isShowSearch;
                tv_index_search.setVisibility(isShowSearch ? View.VISIBLE : View.GONE);
                iv_search.setVisibility(isShowSearch ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_index_search://搜索
                startActivity(ProductAty.class, null);
                break;
            case R.id.ll_product_item://产品详情
                // hotGood is set only when the hot product list had an odd count, and
                // ll_product_item is visible only in that case.
                skuId = hotGood.getSkuId();
                Bundle bundle1 = new Bundle();
                bundle1.putString("skuId", skuId);
                startActivity(ProductDetailAty.class, bundle1);
                break;
            case R.id.tv_help://帮助中心
                startActivity(HelpCenterAty.class, new Bundle());
                break;
            case R.id.btn_login://登录
                startActivity(LoginAty.class, null);
                break;
            case R.id.btn_rent://租赁
                // skuId is taken before the login check, so it is already updated even when the
                // user is sent to LoginAty.
                skuId = hotGood.getSkuId();
                if (!isLogin()) {
                    startActivity(LoginAty.class, null);
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("skuId", skuId);
                bundle2.putBoolean("isShowButton", true);
                startActivity(InfoAuthAty.class, bundle2);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on each resume because login state can change in LoginAty or after a code
        // "2" response.
        rl_login.setVisibility(isLogin() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRelive() {
        super.onRelive();
        //隐藏搜索框
        isShowSearch = true;
        iv_search.performClick();
        message.listMessageByUserId("100", "1", this);
    }

    @Override
    public void onHttpRequest() {
        super.onHttpRequest();
        showLoadingDialog(LoadingMode.DIALOG);
        if (isLogin()) {
            // Unread messages are requested only when logged in; otherwise the badge is hidden.
            message.listMessageByUserId("100", "1", this);
        } else {
            tv_index_badge.setVisibility(View.GONE);
        }
        product.listHomeCarouselImg(this);
        article.getSysConfigInfo("3", this);
        product.listGoodsClassifyIncludeBrands(this);
        product.listHotGoodsSku(null, null, this);
    }

    @Override
    public void onHttpSucceed(HttpResponse response) {
        super.onHttpSucceed(response);
        // Every request from this fragment reports here, and each branch picks its response by URL
        // substring, so endpoint names that contain one another would match more than one branch.
        Body body = JsonParser.parseJSONObject(Body.class, response.body());
        if (body.getCode().equals("0")) {
            if (response.url().contains("listHomeCarouselImg")) {//获取轮播图
                bannerList = JsonParser.parseJSONArray(Banner.class, body.getItems());
                banner.setItems(bannerList);
            }
            if (response.url().contains("listMessageByUserId")) {//消息
                boolean isVisibility = false;
                int count = 0;
                List<MessageBody> msgBodies = JsonParser.parseJSONArray(MessageBody.class, body.getItems());
                int size = ListUtils.getSize(msgBodies);
                // Counts messages whose isRead is "N". For example, 3 unread out of 5 shows "3";
                // with none unread the badge is hidden.
                for (int i = 0; i < size; i++) {
                    if (msgBodies.get(i).getIsRead().equals("N")) {
                        isVisibility = true;
                        count++;
                    }
                }
                tv_index_badge.setText(count + "");
                tv_index_badge.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
            }
            if (response.url().contains("getSysConfigInfo")) {
                String value = body.getItemsMap().get("value");
            }
            if (response.url().contains("listGoodsClassifyIncludeBrands")) {//产品分类
                goodsClassifies = JsonParser.parseJSONArray(ProductsClassify.class, body.getItems());
                // Keeps the first three categories and appends "更多". For example, 7 categories
                // become 3 + "更多"; an empty response leaves only "更多".
                if (ListUtils.getSize(goodsClassifies) > 3)
                    goodsClassifies = goodsClassifies.subList(0, 3);
                ProductsClassify classify = new ProductsClassify();
                classify.setGoodsClassifyImgUrl("");
                classify.setGoodsClassifyName("更多");
                classify.setGoodsClassifyId("");
                goodsClassifies.add(classify);
                menuAdapter.setItems(goodsClassifies);
            }
            if (response.url().contains("listHotGoodsSku")) {//热门产品
                hotGoodList = JsonParser.parseJSONArray(HotProduct.class, body.getItems());
                int size = ListUtils.getSize(hotGoodList);
                // An even count goes fully into the 2-column grid. With an odd count the last item
                // moves to the standalone card. For example, 5 items put 4 in the grid and the 5th
                // in the card. Zero counts as even, so the card stays hidden.
                if (size % 2 == 0) {
                    ll_product_item.setVisibility(View.GONE);
                    gridAdapter.setItems(hotGoodList);
                } else {
                    if (size > 0) {
                        ll_product_item.setVisibility(View.VISIBLE);
                        hotGood = hotGoodList.get(size - 1);
                        ImageLoader.show(hotGood.getGoodsCoverUrl(), iv_img);
                        tv_name.setText(hotGood.getSkuName());
                        tv_info.setText(hotGood.getSkuShortDesc());
                    }
                    // size is odd here and so at least 1, which keeps size - 1 in range.
                    hotGoodList.remove(size - 1);
                    gridAdapter.setItems(hotGoodList);
                }
            }
            if (response.url().contains("getUserGrade")) {
                Bundle bundle = new Bundle();
                bundle.putString("skuId", skuId);
                startActivity(ProductRentAty.class, bundle);
            }
        } else if (body.getCode().equals("2")) {
            // Code "2" clears the login state and shows the login bar.
            setLogin(false);
            rl_login.setVisibility(View.VISIBLE);
        } else {
            showToast(body.getMsg());
        }
        // This check sits outside the if/else chain, so a code "1" from getUserGrade first shows
        // the toast from the else branch and then opens InfoAuthAty.
        if (body.getCode().equals("1") && response.url().contains("getUserGrade")) {
            Bundle bundle = new Bundle();
            bundle.putString("skuId", skuId);
            bundle.putBoolean("isShowButton", true);
            startActivity(InfoAuthAty.class, bundle);
        }
        // Runs after every response, so the refresh indicator stops at the first of the four
        // responses.
        srl.setRefreshing(false);
    }

    @Override
    public void onHttpFailure(HttpResponse response) {
        super.onHttpFailure(response);
        // The indicator also stops on failure, so a failed request does not leave it spinning.
        srl.setRefreshing(false);
    }

    @Override
    public void onSwipeRefresh() {
        product.listHomeCarouselImg(this);
        article.getSysConfigInfo("3", this);
        product.listGoodsClassifyIncludeBrands(this);
        product.listHotGoodsSku(null, null, this);
    }

    @Override
    protected int setNavigationBarViewById() {
        return R.id.rl_bar;
    }

}
