/*
 * Static helpers that register this device's push alias, or a single tag, with JPush through the
 * application context.
 */
package com.obvifen.everyone.rent.jpush;

import cn.jpush.android.api.JPushInterface;

import com.android.app.BaseApplication;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class AliasTags {
    /**
     * Computed once at class load and reused as the sequence for every alias and tag call.
     */
    public static int sequence = UUID.randomUUID().variant();
    public static String name;

    public static void setAlias(String alias) {
        JPushInterface.setAlias(BaseApplication.app.getApplicationContext(), sequence, alias);
    }

    /**
     * Wraps the single tag in a one-element set before sending it.
     */
    public static void setTags(String tag) {
        Set<String> set = new HashSet<>();
        set.add(tag);
        JPushInterface.setTags(BaseApplication.app.getApplicationContext(), sequence, set);
    }
}
