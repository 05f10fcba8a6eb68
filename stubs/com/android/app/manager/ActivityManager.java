// Stand-in for the com.android UI library: the stack of live BaseActivity pages.
package com.android.app.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every live activity of this class. */
    public void removeActivity(Class<?> cls) {
        for (Activity a : new ArrayList<>(activities)) {
            if (a.getClass() == cls) {
                a.finish();
                activities.remove(a);
            }
        }
    }

    public void removeAllActivity() {
        for (Activity a : new ArrayList<>(activities)) a.finish();
        activities.clear();
    }
}
