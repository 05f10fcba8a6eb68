/*
 * Callback with three methods reporting product parameter state: a loading flag, an empty result,
 * or a loaded ProductAttrResult.
 */
package com.obvifen.everyone.rent.listener;

import com.obvifen.everyone.rent.entity.ProductAttrResult;

public interface OnProductParamsChangeListener {
    // 产品参数变化（加载中）
    public void onProductParamsLoading(boolean loadState);

    // 产品参数变化（为空）
    public void onProductParamsEmpty();

    // 产品参数变化（加载完）
    public void onProductParamsChange(ProductAttrResult attributeResult);

}
