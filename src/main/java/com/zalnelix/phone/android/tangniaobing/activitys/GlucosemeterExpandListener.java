/*
 * Toggles the glucose meter content section between shown and collapsed each time its control is
 * clicked.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.widget.LinearLayout;

import com.zalnelix.phone.android.tangniaobing.activitys.R;

class GlucosemeterExpandListener implements View.OnClickListener {
    final GlucosemeterActivity activity;

    GlucosemeterExpandListener(GlucosemeterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The layout is looked up on every click, so the activity's content view must already be
        // set.
        LinearLayout contentLayout = (LinearLayout) this.activity.findViewById(R.id.glucosemeter_content);
        // Any state other than GONE, INVISIBLE included, switches to GONE.
        if (contentLayout.getVisibility() == View.GONE) {
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }
}
