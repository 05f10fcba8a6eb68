package com.obvifen.everyone.rent.entity;

import java.io.Serializable;

public class BankCardBody implements Serializable {
    private String id;
    private String accountHolder;
    private String bankCardNumber;

    public String getId() {
        return id;
    }

    public String getAccountHolder() {
        return accountHolder;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }
}
