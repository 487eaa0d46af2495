/*
 * Header back button for CommonMedicines: any click finishes that screen and returns to the one
 * beneath it.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

class CommonMedicinesBackListener implements View.OnClickListener {
    final CommonMedicines activity;

    CommonMedicinesBackListener(CommonMedicines activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
