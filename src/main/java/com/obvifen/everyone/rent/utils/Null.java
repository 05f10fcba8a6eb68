package com.obvifen.everyone.rent.utils;

public class Null {

    // "" for null and "null", else s
    public static String value(String s) {
        return s == null || s.equals("null") ? "" : s;
    }
}
