/*
 * Closes the Dysphoria activity it was built with on any click, without passing anything back.
 */
package com.zalnelix.phone.android.plugin;

import android.view.View;

class DysphoriaFinishListener implements View.OnClickListener {
    final Dysphoria activity;

    DysphoriaFinishListener(Dysphoria activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
