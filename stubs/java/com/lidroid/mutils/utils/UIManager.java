// Stand-in for the private helper library's UIManager: the stack of open activities.
package com.lidroid.mutils.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UIManager {
    private static UIManager uiManager;
    private final List<Activity> activities = new ArrayList<>();

    public static UIManager getInstance() {
        if (uiManager == null) {
            uiManager = new UIManager();
        }
        return uiManager;
    }

    /** Called by the base activity when it is created. */
    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** Called by the base activity when it is destroyed. */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity of this class. */
    public void popActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /** Finishes every open activity, newest first. */
    public void popAllActivity() {
        List<Activity> all = new ArrayList<>(activities);
        activities.clear();
        for (int i = all.size() - 1; i >= 0; i--) {
            all.get(i).finish();
        }
    }
}
