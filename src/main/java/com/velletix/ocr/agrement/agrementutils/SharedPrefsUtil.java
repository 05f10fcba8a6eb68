/*
 * Stores and reads string preferences in the app's default SharedPreferences. The instance is
 * cached in a static field from the first Context passed, and the Context in later calls is
 * ignored.
 */
package com.velletix.ocr.agrement.agrementutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPrefsUtil {
    private static SharedPreferences prefs;

    public static String getPreference(Context context, String key) {
        if (prefs == null)
            initPrefs(context);
        // An absent key yields the empty-string default rather than null.
        return prefs.getString(key, "");
    }

    public static void putPreference(Context context, String key, String value) {
        if (prefs == null)
            initPrefs(context);
        //commit立即存储
        prefs.edit().putString(key, value).commit();
    }

    private static void initPrefs(Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
