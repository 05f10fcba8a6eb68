package com.velletix.ocr.utils;

public class DataUtils {

    // yyyyMMdd -> yyyy.MM.dd; anything else (e.g. 长期) is kept
    public static String getDatePointStr(String date) {
        if (date == null || !date.matches("\\d{8}")) {
            return date;
        }
        return date.substring(0, 4) + "." + date.substring(4, 6) + "." + date.substring(6);
    }

    public static boolean isByteEmpty(byte[] data) {
        return data == null || data.length == 0;
    }
}
