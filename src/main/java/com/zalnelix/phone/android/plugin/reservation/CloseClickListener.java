/*
 * Closes the DoctorDetail screen it was built with when its view is clicked, which returns to the
 * screen that started it.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final DoctorDetail detailActivity;

    CloseClickListener(DoctorDetail detailActivity) {
	this.detailActivity = detailActivity;
    }

    @Override
    public void onClick(View view) {
	detailActivity.finish();
    }

}
