/*
 * Static pass-through to SharedPrefsUtil with the same behavior: a missing key reads back as an
 * empty string, and writes are committed at once.
 */
package com.velletix.ocr.agrement.agrementutils;

import android.content.Context;

public class PrefsFacade {

    public static String getPreference(Context context, String key) {
        return SharedPrefsUtil.getPreference(context, key);
    }


    public static void putPreference(Context context, String key, String value) {
        SharedPrefsUtil.putPreference(context, key, value);
    }

}
