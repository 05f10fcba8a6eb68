/*
 * Wraps one String value, isIemi, in a getter and setter; the value is never turned into a
 * boolean.
 */
package com.obvifen.everyone.rent.entity;

public class ImeiRepeat {
    private String isIemi;

    public String getIsIemi() {
        return isIemi;
    }

    public void setIsIemi(String isIemi) {
        this.isIemi = isIemi;
    }
}
