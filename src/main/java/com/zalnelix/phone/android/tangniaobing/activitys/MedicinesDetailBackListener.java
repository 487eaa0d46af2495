/*
 * Finishes the CommonMedicines_Second it was built with when its view is clicked, returning to the
 * previous screen.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

class MedicinesDetailBackListener implements View.OnClickListener {
    final CommonMedicines_Second activity;

    MedicinesDetailBackListener(CommonMedicines_Second activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
