/*
 * Process-wide singleton that holds the open activities in a list guarded by the instance lock,
 * which add and remove both take.
 */
package com.zalnelix.phone.android.tangniaobing;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens open in this process.
 */
public class GlobalContext {
    private static final GlobalContext instance = new GlobalContext();

    private final List<Activity> activities = new ArrayList<Activity>();

    public static GlobalContext getInstance() {
        return instance;
    }

    /**
     * Duplicate adds are ignored, so a single remove always drops the activity; removing one that
     * is absent does nothing.
     */
    public synchronized void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
