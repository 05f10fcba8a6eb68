// Stand-in for the com.android utility library: status bar metrics.
package com.android.utils;

import android.content.Context;
import android.content.res.Resources;

public class StatusBar {

    public static int statusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }
}
