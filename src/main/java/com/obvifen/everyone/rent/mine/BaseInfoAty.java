/*
 * Runs the three-step basic-information form: three fragments in a ViewPager, mirrored by three
 * tabs whose titles come from names. A local draft is loaded first, and the order id is shared
 * with BalancePaymentFgt and PersonalData. onHttpRequest fetches the already submitted data; on
 * success it is stored under personal_http_old_json before BaseInfoHttp.loadHttpJsonToObject(true)
 * runs. Each fragment reports completion through onBaseInfoNext, which moves to the next page or,
 * after the last step, closes with is_click_back set to false. The back arrow sets that flag to
 * true instead.
 */
package com.obvifen.everyone.rent.mine;

import android.os.Handler;
import android.os.Message;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.android.json.JsonParser;
import com.android.net.HttpResponse;
import com.android.utils.DataStorage;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.adapter.FragmentAdapter;
import com.obvifen.everyone.rent.api.User;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.app.BaseFgt;
import com.obvifen.everyone.rent.entity.Body;
import com.obvifen.everyone.rent.entity.PersonalData;
import com.obvifen.everyone.rent.listener.OnBaseInfoNextListener;
import com.obvifen.everyone.rent.utils.BaseInfoHttp;

import java.util.ArrayList;
import java.util.List;

public class BaseInfoAty extends BaseAty implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, OnBaseInfoNextListener {
    @ViewInject(R.id.ll_navigation)
    private LinearLayout ll_navigation;
    @ViewInject(R.id.tv_navigation)
    private TextView tv_navigation;
    @ViewInject(R.id.iv_back)
    private ImageView iv_back;
    @ViewInject(R.id.tab_menu)
    private TabLayout tab_menu;
    @ViewInject(R.id.vp_basicinfo)
    private ViewPager vp_basicinfo;

    private List<BaseFgt> fgts;

    /**
     * Tab titles. Index i labels page i, so this order must match the order in which fragments are
     * added to fgts.
     */
    private String[] names = new String[]{"个人信息", "工作信息", "收支情况"};

    private PersonInfoFgt personInfoFgt;
    private JobInfoFgt jobInfoFgt;
    private BalancePaymentFgt balancePaymentFgt;

    private FragmentAdapter adapter;

    private String orderId;
    private boolean isCertification;

    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_basic_info;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        tv_navigation.setText("基础信息");
        setStatusBarColor(R.color.color_white);

        isCertification = getIntent().getBooleanExtra("isCertification", false);
        orderId = getIntent().getStringExtra("orderId");
        //本地草稿
        BaseInfoHttp.loadLocalJsonToObject();

        for (int i = 0; i < names.length; i++) {
            TabLayout.Tab tab = tab_menu.newTab();
            tab.setText(names[i]);
            tab_menu.addTab(tab);
        }

        tab_menu.addOnTabSelectedListener(this);

        fgts = new ArrayList<>();
        personInfoFgt = new PersonInfoFgt();
        jobInfoFgt = new JobInfoFgt();
        balancePaymentFgt = new BalancePaymentFgt();

        personInfoFgt.setOnBaseInfoNextListener(this);
        jobInfoFgt.setOnBaseInfoNextListener(this);
        balancePaymentFgt.setOnBaseInfoNextListener(this);
        // Only the last fragment is given the order id directly.
        balancePaymentFgt.setOrderId(orderId);

        //设置OrderId
        PersonalData.getInstance().setOrderId(orderId);

        fgts.add(personInfoFgt);
        fgts.add(jobInfoFgt);
        fgts.add(balancePaymentFgt);

        adapter = new FragmentAdapter(getSupportFragmentManager(), fgts);
        vp_basicinfo.setAdapter(adapter);
        vp_basicinfo.addOnPageChangeListener(this);
        // A limit of 3 is above the two neighbours any page can have, so all three fragments stay
        // alive while the user switches pages.
        vp_basicinfo.setOffscreenPageLimit(3);
    }

    @Override
    public void onHttpRequest() {
        super.onHttpRequest();
        new User().queryUserBasisInfo(this);
    }

    //已提交的资料，供查看页显示
    @Override
    public void onHttpSucceed(HttpResponse response) {
        super.onHttpSucceed(response);
        Body body = JsonParser.parseJSONObject(Body.class, response.body());
        // Non-zero codes and failures leave storage untouched and show no message.
        if (body.getCode().equals("0")) {
            DataStorage.with(this).put("personal_http_old_json", body.getItems());
            BaseInfoHttp.loadHttpJsonToObject(true);
        }
    }

    @OnClick({R.id.iv_back})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Marks a back exit with true, the opposite of the value written when step 2
                // completes.
                DataStorage.with(this).put("is_click_back", true);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        /**使用Handler延迟1秒后执行*/
        new Handler() {
            // Runs once per onResume, after the delay so both views have been laid out. Before
            // layout, getHeight returns 0 and every page would get a top height of 0.
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                /**获取ll_navigation和tab_menu高度，设置给各页面*/
                personInfoFgt.setTopHeight(ll_navigation.getHeight() + tab_menu.getHeight());
                jobInfoFgt.setTopHeight(ll_navigation.getHeight() + tab_menu.getHeight());
                balancePaymentFgt.setTopHeight(ll_navigation.getHeight() + tab_menu.getHeight());

            }
        }.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // This and onPageSelected keep the tab index and the page index equal in both directions.
        vp_basicinfo.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        tab_menu.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onBaseInfoNext(int step) {
        Log.i("RRL", "--------[onBaseInfoNext]-------->step:" + step);
        if (step == 0) {
            vp_basicinfo.setCurrentItem(1);
        }
        if (step == 1) {
            vp_basicinfo.setCurrentItem(2);
        }
        if (step == 2) {
            DataStorage.with(this).put("is_click_back", false);
            finish();
        }
    }

}
