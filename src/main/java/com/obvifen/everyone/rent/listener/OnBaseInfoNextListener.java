/*
 * Callback interface whose single method receives an int resource id.
 */
package com.obvifen.everyone.rent.listener;

public interface OnBaseInfoNextListener {
    // 下一个基本信息
    public void onBaseInfoNext(int resId);

}
