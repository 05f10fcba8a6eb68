/*
 * Holds one sale attribute as a name paired with its chosen option value. Both are plain strings
 * that start null and change only through the setters.
 */
package com.obvifen.everyone.rent.entity;

public class ProductAttrResultList {

    private String sellAttributeName;
    private String sellAttributeOptionValue;


    public String getSellAttributeName() {
        return sellAttributeName;
    }

    public void setSellAttributeName(String sellAttributeName) {
        this.sellAttributeName = sellAttributeName;
    }

    public String getSellAttributeOptionValue() {
        return sellAttributeOptionValue;
    }

    public void setSellAttributeOptionValue(String sellAttributeOptionValue) {
        this.sellAttributeOptionValue = sellAttributeOptionValue;
    }
}
