package com.obvifen.everyone.rent.mine;

import android.view.View;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.android.view.BannerPager;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.adapter.ImageBannerAdapter;
import com.obvifen.everyone.rent.app.BaseAty;

import java.util.Arrays;

//查看大图
public class ImageAty extends BaseAty {

    @ViewInject(R.id.bp_image)
    private BannerPager bp_image;

    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_image;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        String url = getIntent().getStringExtra("url");
        bp_image.setAdapter(new ImageBannerAdapter(this));
        bp_image.setItems(Arrays.asList((url == null ? "" : url).split(",")));
    }

    @OnClick({R.id.iv_back})
    private void onClick(View view) {
        finish();
    }
}
