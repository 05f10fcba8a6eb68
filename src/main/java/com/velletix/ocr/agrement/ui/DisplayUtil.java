/*
 * Converts dp to pixels with the display density, and reads the default display's width and height
 * in pixels through WindowManager.
 */
package com.velletix.ocr.agrement.ui;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class DisplayUtil {

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dpValue) {
        if (context == null) {
            // With no context there is no density, so -1 is returned in place of a size.
            return -1;
        } else {
            float scale = getDensity(context);
            // Adding 0.5 before truncation rounds positive results to the nearest pixel: 1dp at
            // density 2.625 gives 3.125, so 3.
            return (int) (dpValue * scale + 0.5F);
        }
    }

    //获取屏幕宽度
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point pt = new Point();
        // getSize fills pt in pixels. Width and height each repeat this lookup on their own.
        wm.getDefaultDisplay().getSize(pt);
        return pt.x;
    }

    //获取屏幕高度
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Point pt = new Point();
        wm.getDefaultDisplay().getSize(pt);
        return pt.y;
    }
}
