// Stand-in for the com.android UI library: the base Application, reachable as BaseApplication.app.
package com.android.app;

import android.app.Application;
import android.content.pm.ActivityInfo;

public class BaseApplication extends Application {

    public static final int REQUEST_ORATION_LAND = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    public static final int REQUEST_ORATION_PORTRAIT = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public static BaseApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}
