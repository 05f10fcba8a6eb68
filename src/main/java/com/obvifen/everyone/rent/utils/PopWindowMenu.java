package com.obvifen.everyone.rent.utils;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.android.app.page.BaseActivity;
import com.obvifen.everyone.rent.adapter.StoreAdapter;
import com.obvifen.everyone.rent.entity.StoreBody;
import com.obvifen.everyone.rent.listener.OnStoreCheckListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出菜单
 */
public class PopWindowMenu {

    /**
     * 在anchor下方显示门店列表，选中后关闭
     */
    public static void showAllStore(BaseActivity activity, View anchor, List<StoreBody> stores, OnStoreCheckListener listener) {
        ListView listView = new ListView(activity);
        PopupWindow popupWindow = new PopupWindow(listView, anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOutsideTouchable(true);
        StoreAdapter adapter = new StoreAdapter(activity, listener, popupWindow);
        adapter.setItems(stores == null ? new ArrayList<StoreBody>() : stores);
        listView.setAdapter(adapter);
        popupWindow.showAsDropDown(anchor);
    }
}
