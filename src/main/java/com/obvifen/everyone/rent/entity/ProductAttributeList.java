/*
 * Holds one option of a sale attribute: the owning attribute's id, the option's own id, its
 * display value and a selection marker. All four are strings that start null.
 */
package com.obvifen.everyone.rent.entity;

public class ProductAttributeList {

    private String sellAttributeId;
    private String sellAttributeOptionId;
    private String sellAttributeOptionValue;
    /**
     * The selection marker is a String, not a boolean, so which values mean "selected" is decided
     * outside this class. An unset marker is null.
     */
    private String sellAttributeOptionValueSelected;

    public String getSellAttributeId() {
        return sellAttributeId;
    }

    public void setSellAttributeId(String sellAttributeId) {
        this.sellAttributeId = sellAttributeId;
    }

    public String getSellAttributeOptionId() {
        return sellAttributeOptionId;
    }

    public void setSellAttributeOptionId(String sellAttributeOptionId) {
        this.sellAttributeOptionId = sellAttributeOptionId;
    }

    public String getSellAttributeOptionValue() {
        return sellAttributeOptionValue;
    }

    public void setSellAttributeOptionValue(String sellAttributeOptionValue) {
        this.sellAttributeOptionValue = sellAttributeOptionValue;
    }

    public String getSellAttributeOptionValueSelected() {
        return sellAttributeOptionValueSelected;
    }

    public void setSellAttributeOptionValueSelected(String sellAttributeOptionValueSelected) {
        this.sellAttributeOptionValueSelected = sellAttributeOptionValueSelected;
    }
}
