/*
 * Callback interface whose single method receives an int position.
 */
package com.obvifen.everyone.rent.listener;

public interface OnContractListener {
    // 签约
    public void onContract(int position);

}
