/*
 * Holds its BaseActivity and finishes that one screen on any click, whichever view was pressed.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

/**
 * The back button of the shared header: closes the screen.
 */
class BaseActivityBackListener implements View.OnClickListener {
    final BaseActivity activity;

    BaseActivityBackListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
