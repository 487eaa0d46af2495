/*
 * Click listener for CommonMedicines that only sets searchInput to empty text; it changes nothing
 * else on the screen.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

/** Empties the search box. */
class CommonMedicinesClearListener implements View.OnClickListener {
    final CommonMedicines activity;

    CommonMedicinesClearListener(CommonMedicines activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
    }
}
