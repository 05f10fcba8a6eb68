/*
 * Callback interface whose single method receives the chosen sex as a String.
 */
package com.obvifen.everyone.rent.listener;

public interface OnSexCheckListener {
    // 性别选择
    public void onSexChecked(String sex);

}
