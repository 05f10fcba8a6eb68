/*
 * Callback interface whose single method receives a question key and its text.
 */
package com.obvifen.everyone.rent.listener;

public interface OnHelpCenterQuestionClickListener {
    // 点击问题
    public void onHelpCenterQuestionClick(String key, String text);

}
