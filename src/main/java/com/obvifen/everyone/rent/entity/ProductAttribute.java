/*
 * Describes one sale attribute by id and name, together with its option entries as
 * ProductAttributeList items. Each option item also carries a sellAttributeId, and nothing here
 * ensures it matches this object's id.
 */
package com.obvifen.everyone.rent.entity;

import java.util.List;

public class ProductAttribute {

    private String sellAttributeId;
    private String sellAttributeName;
    private List<ProductAttributeList> sellAttributeOptionList;

    public String getSellAttributeId() {
        return sellAttributeId;
    }

    public void setSellAttributeId(String sellAttributeId) {
        this.sellAttributeId = sellAttributeId;
    }

    public String getSellAttributeName() {
        return sellAttributeName;
    }

    public void setSellAttributeName(String sellAttributeName) {
        this.sellAttributeName = sellAttributeName;
    }

    public List<ProductAttributeList> getSellAttributeOptionList() {
        return sellAttributeOptionList;
    }

    /**
     * Stores the list reference without copying it, so the list may be null or shared with the
     * caller.
     */
    public void setSellAttributeOptionList(List<ProductAttributeList> sellAttributeOptionList) {
        this.sellAttributeOptionList = sellAttributeOptionList;
    }

}
