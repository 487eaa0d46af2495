/*
 * Finishes ResAlarmIndex when clicked; ResAlarmIndex attaches it to its top-right main_reload
 * button.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ResAlarmIndex indexActivity;

    FinishClickListener(ResAlarmIndex indexActivity) {
	this.indexActivity = indexActivity;
    }

    @Override
    public void onClick(View v) {
	indexActivity.finish();
    }

}
