/*
 * Links one screen to GlobalContext's list: the constructor adds the activity, destroy removes it,
 * and pause does nothing. Until destroy is called, the list keeps the activity.
 */
package com.zalnelix.phone.android.tangniaobing;

import android.app.Activity;

/**
 * What the app keeps for one open screen: the screen is known to GlobalContext while it lives.
 */
public class App {
    private final Activity activity;

    public App(Activity activity) {
        this.activity = activity;
        GlobalContext.getInstance().addActivity(activity);
    }

    public void pause() {
    }

    public void destroy() {
        GlobalContext.getInstance().removeActivity(activity);
    }
}
