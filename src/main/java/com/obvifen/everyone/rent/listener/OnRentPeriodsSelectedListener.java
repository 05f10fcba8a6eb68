/*
 * Callback interface whose single method receives the selected item as a String.
 */
package com.obvifen.everyone.rent.listener;

public interface OnRentPeriodsSelectedListener {
    // 租赁周期 选择
    public void onRentPeriodsSelected(String item);

}
