package com.obvifen.everyone.rent.entity;

public class ProductOptionList {
    private String specificationName;
    private String specificationOptionValue;

    public String getSpecificationName() {
        return specificationName;
    }

    public String getSpecificationOptionValue() {
        return specificationOptionValue;
    }
}
