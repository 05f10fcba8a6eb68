/*
 * Shows a single basic-information section as a fragment inside fl_content, chosen by the position
 * extra, with the title extra in the navigation bar.
 */
package com.obvifen.everyone.rent.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.app.BaseAty;

public class BaseInfoViewAty extends BaseAty {
    @ViewInject(R.id.ll_navigation)
    private LinearLayout ll_navigation;
    @ViewInject(R.id.tv_navigation)
    private TextView tv_navigation;
    @ViewInject(R.id.iv_back)
    private ImageView iv_back;
    @ViewInject(R.id.fl_content)
    private FrameLayout fl_content;

    private int position;
    private String title;
    private boolean isCertification;
    private String orderId;
    private boolean isView;

    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_base_info_view;
    }

    @Override
    protected int setFragmentContainerViewById() {
        // Returns fl_content's id, the layout that holds the section fragment added in onPrepare.
        return R.id.fl_content;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        setStatusBarColor(R.color.color_white);
        title = getIntent().getStringExtra("title");
        // Defaults to 0, so a missing extra shows PersonInfoFgt. Values outside 0 to 2 add no
        // fragment and leave the container empty.
        position = getIntent().getIntExtra("position", 0);
        orderId = getIntent().getStringExtra("orderId");
        isCertification = getIntent().getBooleanExtra("isCertification", false);
        isView = getIntent().getBooleanExtra("isView", true);

        tv_navigation.setText(title);
        if (position == 0) {
            addFragment(PersonInfoFgt.class, null);
        }
        if (position == 1) {
            addFragment(JobInfoFgt.class, null);
        }
        if (position == 2) {
            addFragment(BalancePaymentFgt.class, null);
        }
    }

    /**
     * Only finishes; unlike BaseInfoAty, it writes no is_click_back flag.
     */
    @OnClick({R.id.iv_back})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
