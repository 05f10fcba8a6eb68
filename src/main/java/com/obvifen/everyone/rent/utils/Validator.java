package com.obvifen.everyone.rent.utils;

public class Validator {

    public static boolean isPhoneNumber(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    public static boolean isQQ(String s) {
        return s != null && s.matches("[1-9]\\d{4,10}");
    }

    // 18-character resident ID: 17 digits and a check character (ISO 7064 MOD 11-2: weights 2^(17-i) mod 11, 10 written as X)
    public static boolean isIdCard(String s) {
        if (s == null || !s.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (s.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(s.charAt(17));
    }
}
