package com.velletix.ocr.own.utils;

public class DataCompareUtils {

    // 参数、模型、权限错误（C0000-C0007）及未授权（C9999）后关闭扫描页
    public static boolean isClosePage(String code) {
        return code != null && code.matches("C000[0-7]|C9999");
    }
}
