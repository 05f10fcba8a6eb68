// Stand-in for the com.android utility library: tolerant number parsing.
package com.android.utils;

public class Number {

    /** The integer part of s; null, "", "null" and other non-numbers give 0. */
    public static int formatInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
