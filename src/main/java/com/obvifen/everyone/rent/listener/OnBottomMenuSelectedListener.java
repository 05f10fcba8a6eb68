/*
 * Callback interface whose single method receives a menu title and a key string.
 */
package com.obvifen.everyone.rent.listener;

public interface OnBottomMenuSelectedListener {
    // 选择的底部菜单
    public void onBottomMenuSelected(String title, String key);

}
