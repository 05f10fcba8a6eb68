/*
 * Shows a product list as two swipeable pages of the same fragment, one sorted by sales and one by
 * price, both filtered by brand and category ids from the launching intent. The radio group and
 * pager stay in step: checking a tab moves the pager, and swiping checks the tab at the same child
 * index. Tapping the sales or price tab flips that page's sort direction and arrow icon, and each
 * search edit goes to the page on screen.
 */
package com.obvifen.everyone.rent.index;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.annotation.OnClick;
import com.android.annotation.ViewInject;
import com.obvifen.everyone.rent.R;
import com.obvifen.everyone.rent.adapter.FragmentAdapter;
import com.obvifen.everyone.rent.app.BaseAty;
import com.obvifen.everyone.rent.app.BaseFgt;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表
 */
public class ProductAty extends BaseAty implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, TextWatcher {

    @ViewInject(R.id.iv_back)
    private ImageView iv_back;
    @ViewInject(R.id.rg_menu)
    private RadioGroup rg_menu;
    @ViewInject(R.id.vp)
    private ViewPager vp;
    @ViewInject(R.id.et_search)
    private EditText et_search;
    private FragmentAdapter adapter;
    /**
     * Two pages in fixed order, sales at index 0 and price at index 1; the click and search
     * handlers cast entries back to ProductFgt by these indices.
     */
    private List<BaseFgt> list;
    private String brandId;
    private String goodsClassifyId;
    /**
     * Both start false and flip on every tap, so the first tap on a tab passes true and shows the
     * up arrow, and the second passes false.
     */
    private boolean isSaleUp;
    private boolean isPriceUp;
    @ViewInject(R.id.rb_price)
    private RadioButton rb_price;
    @ViewInject(R.id.rb_sale)
    private RadioButton rb_sale;

    @Override
    protected int setContentLayoutById() {
        return R.layout.aty_product;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        setStatusBarColor(R.color.color_white);
        rg_menu.setOnCheckedChangeListener(this);
        vp.addOnPageChangeListener(this);
        // An absent extra comes back as null and is put into every page's bundle as is.
        brandId = getIntent().getStringExtra("brandId");
        goodsClassifyId = getIntent().getStringExtra("goodsClassifyId");
        list = new ArrayList<>();
        // Both pages get the same filters; only the position argument differs.
        for (int i = 0; i < 2; i++) {
            ProductFgt fgt = new ProductFgt();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putString("brandId", brandId);
            bundle.putString("goodsClassifyId", goodsClassifyId);
            fgt.setArguments(bundle);
            list.add(fgt);
        }
        adapter = new FragmentAdapter(getSupportFragmentManager(), list);
        vp.setAdapter(adapter);
        et_search.addTextChangedListener(this);
        // Consumes only key events carrying Enter; editor actions that arrive with a null event
        // are not consumed.
        et_search.setOnEditorActionListener((v, actionId, event) -> event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
    }

    @OnClick({R.id.iv_back, R.id.rb_price, R.id.rb_sale})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rb_sale://销量
                ProductFgt saleFgt = (ProductFgt) list.get(0);
                isSaleUp = !isSaleUp;
                saleFgt.sortSale(isSaleUp);
                rb_sale.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, isSaleUp ? R.mipmap.ic_gray_arrow_up : R.mipmap.ic_gray_arrow_down, 0);
                break;
            case R.id.rb_price://价格排序
                ProductFgt priceFgt = (ProductFgt) list.get(1);
                isPriceUp = !isPriceUp;
                priceFgt.sortPrice(isPriceUp);
                rb_price.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, isPriceUp ? R.mipmap.ic_gray_arrow_up : R.mipmap.ic_gray_arrow_down, 0);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the price tab maps to page 0.
        int index = checkedId == R.id.rb_price ? 1 : 0;
        vp.setCurrentItem(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Relies on the group's child at each index being that page's RadioButton; checking it calls
     * onCheckedChanged, which selects the page already showing.
     */
    @Override
    public void onPageSelected(int position) {
        ((RadioButton) rg_menu.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The query reaches only the visible page, on every keystroke.
        ProductFgt productFgt = (ProductFgt) list.get(vp.getCurrentItem());
        productFgt.search(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
