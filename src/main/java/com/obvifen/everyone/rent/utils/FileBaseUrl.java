package com.obvifen.everyone.rent.utils;

import com.android.app.BaseApplication;
import com.android.utils.DataStorage;

// Base URL of uploaded files (upload/queryUrl), kept across restarts; never null.
public class FileBaseUrl {

    public static void put(String url) {
        DataStorage.with(BaseApplication.app).put("file_base_url", url);
    }

    public static String value() {
        return Null.value(DataStorage.with(BaseApplication.app).getString("file_base_url", ""));
    }

    public static String joint(String path) {
        return value() + path;
    }
}
