// Stand-in for the com.android utility library: screen size from the system display metrics.
package com.android.utils;

import android.content.res.Resources;

public class Screen {

    public static int width() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int height() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
