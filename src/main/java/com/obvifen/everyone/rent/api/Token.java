package com.obvifen.everyone.rent.api;

import com.android.app.BaseApplication;
import com.android.utils.DataStorage;

// Login token (HTTP "token" header), user id (JPush alias/tag) and JPush op sequence, kept across restarts.
public final class Token
{
    private static String get(String key, String def)
    {
        return DataStorage.with(BaseApplication.app).getString(key, def);
    }

    public static String value()
    {
        return get("token", "");
    }

    public static void set(String token)
    {
        DataStorage.with(BaseApplication.app).put("token", token);
    }

    public static String userId()
    {
        return get("userId", "");
    }

    public static void userId(String userId)
    {
        DataStorage.with(BaseApplication.app).put("userId", userId);
    }

    public static int sequence()
    {
        return Integer.parseInt(get("sequence", "0"));
    }

    public static void setSequence(String sequence)
    {
        DataStorage.with(BaseApplication.app).put("sequence", sequence);
    }
}
