// Stand-in for the com.android utility library: the app icon's unread count.
package com.android.utils;

import android.content.Context;
import android.content.Intent;

public class Badge {
    private static final String KEY = "badge_count";

    public static void add(Context context) {
        set(context, Number.formatInt(DataStorage.with(context).getString(KEY, "0")) + 1);
    }

    public static void reset(Context context) {
        set(context, 0);
    }

    /** Keeps the count and tells launchers that take the badge broadcast (best effort: others ignore it). */
    private static void set(Context context, int count) {
        DataStorage.with(context).put(KEY, String.valueOf(count));
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        context.sendBroadcast(new Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count", count)
                .putExtra("badge_count_package_name", context.getPackageName())
                .putExtra("badge_count_class_name", launch == null || launch.getComponent() == null
                        ? null : launch.getComponent().getClassName()));
    }
}
