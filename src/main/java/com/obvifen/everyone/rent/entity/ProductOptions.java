/*
 * Groups specification options under one group id and name, and holds the options as a list of
 * ProductOptionList entries.
 */
package com.obvifen.everyone.rent.entity;

import java.util.List;

public class ProductOptions {

    private String specificationGroupId;
    private String specificationGroupName;
    private List<ProductOptionList> specificationOptionList;

    public String getSpecificationGroupId() {
        return specificationGroupId;
    }

    public void setSpecificationGroupId(String specificationGroupId) {
        this.specificationGroupId = specificationGroupId;
    }

    public String getSpecificationGroupName() {
        return specificationGroupName;
    }

    public void setSpecificationGroupName(String specificationGroupName) {
        this.specificationGroupName = specificationGroupName;
    }

    public List<ProductOptionList> getSpecificationOptionList() {
        return specificationOptionList;
    }

    /**
     * Keeps the given list reference without copying it. The list may be null, and changes made
     * through the caller's reference appear in getSpecificationOptionList.
     */
    public void setSpecificationOptionList(List<ProductOptionList> specificationOptionList) {
        this.specificationOptionList = specificationOptionList;
    }
}
