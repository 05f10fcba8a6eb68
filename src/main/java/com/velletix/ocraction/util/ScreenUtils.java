/*
 * Derives sizes from the default display: the raw screen width and height, and a scan frame at 90%
 * of the width with a 5:8 height ratio. It also gives a view's y position on screen and the status
 * bar height.
 */
package com.velletix.ocraction.util;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

public class ScreenUtils {
    public static float getFrameWidth(final Context context) {
        return getScaledWidth(context);
    }

    public static float getFrameHeightPadded(final Context context) {
        // For a 1080-pixel-wide screen: scaled width 972, scaled height 972*5/8 = 607.5, and this
        // padded height 647.5.
        return getScaledHeight(context) + 40f;
    }

    public static float getScaledWidth(final Context context) {
        // The 0.9 product is computed as a double and then narrowed to float.
        return (float) (getScreenWidth(context) * 0.9);
    }

    public static float getScaledHeight(final Context context) {
        return getScaledWidth(context) * 5f / 8f;
    }

    public static float getScreenWidth(final Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point.x;
    }

    public static float getScreenHeight(final Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point.y;
    }

    // y of the view on screen
    public static float getRelativeScreenHeight(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name. If the id is 0 (not found), the method returns
        // 0 instead of failing.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
