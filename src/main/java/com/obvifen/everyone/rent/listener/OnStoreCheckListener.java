/*
 * Callback interface whose single method receives the chosen StoreBody.
 */
package com.obvifen.everyone.rent.listener;

import com.obvifen.everyone.rent.entity.StoreBody;

public interface OnStoreCheckListener {
    // 门店选择
    public void onStoreChecked(StoreBody storeBody);

}
