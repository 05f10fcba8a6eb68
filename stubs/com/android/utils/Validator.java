// Stand-in for the com.android utility library: input validation.
package com.android.utils;

public class Validator {

    /** 6-12 characters, each a digit or an ASCII letter (neither kind is required). */
    public static boolean isPassword(String s) {
        return s != null && s.matches("[0-9A-Za-z]{6,12}");
    }
}
