/*
 * Lets BaseActivity.hideBottomBar be handed to anything that takes a Runnable, calling it on the
 * stored activity.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

/**
 * Hides the screen's bottom bar when it runs.
 */
class HideRunnable implements Runnable {
    final BaseActivity activity;

    HideRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.hideBottomBar();
    }
}
