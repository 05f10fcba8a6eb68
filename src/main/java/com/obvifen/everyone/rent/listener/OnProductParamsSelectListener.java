/*
 * Callback receiving the whole attribute group list plus the group index and item index of a
 * selection.
 */
package com.obvifen.everyone.rent.listener;

import com.obvifen.everyone.rent.entity.ProductAttribute;

import java.util.List;

public interface OnProductParamsSelectListener {
    // 产品参数选择
    public void onProductParamsSelect(List<ProductAttribute> attributeGroupList, int groupIndex, int itemIndex);

}
