/*
 * Callback receiving the chosen ProductAttrResult together with an int count.
 */
package com.obvifen.everyone.rent.listener;

import com.obvifen.everyone.rent.entity.ProductAttrResult;

public interface OnProductParamsSelectApplyListener {
    // 产品参数选择完成，用于申请租用
    public void onProductParamsSelectApply(ProductAttrResult attributeResult, int count);

}
