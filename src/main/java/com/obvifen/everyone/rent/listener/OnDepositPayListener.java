/*
 * Callback interface whose single method receives a user amount as a String.
 */
package com.obvifen.everyone.rent.listener;

public interface OnDepositPayListener {
    // 服务费付款
    public void onDepositPay(String userAmount);

}
