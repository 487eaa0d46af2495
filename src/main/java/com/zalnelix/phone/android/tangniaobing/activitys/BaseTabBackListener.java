/*
 * Holds its BaseTabActivity and finishes that one screen on any click, whichever view was pressed.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

/**
 * The back button of a tab screen's header: closes the screen.
 */
class BaseTabBackListener implements View.OnClickListener {
    final BaseTabActivity activity;

    BaseTabBackListener(BaseTabActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
