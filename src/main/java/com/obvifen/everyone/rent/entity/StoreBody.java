package com.obvifen.everyone.rent.entity;

public class StoreBody {
    private String storeId;
    private String storeCode;
    private String storeName;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }
}
