// Stand-in for the com.android UI library: key/value storage in the app's SharedPreferences.
package com.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class DataStorage {

    private static final DataStorage INSTANCE = new DataStorage();

    private SharedPreferences prefs;

    public static DataStorage with(Context context) {
        INSTANCE.prefs = context.getSharedPreferences("data_storage", Context.MODE_PRIVATE);
        return INSTANCE;
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }
}
