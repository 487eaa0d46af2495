/*
 * Handles row taps in the medicine list of CommonMedicines_Second, telling a data row from the
 * footer by the item the adapter returns for the position.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import java.util.HashMap;

/** A medicine opens its details; the footer loads the next page unless a load runs. */
class MedicinesDetailItemClickListener implements AdapterView.OnItemClickListener {
    final CommonMedicines_Second activity;
    final ProgressBar loadingBar;

    MedicinesDetailItemClickListener(CommonMedicines_Second activity, ProgressBar loadingBar) {
        this.activity = activity;
        this.loadingBar = loadingBar;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        HashMap item = (HashMap) parent.getItemAtPosition(position);
        // A footer added without data yields a null item, so null here means the footer row was
        // tapped.
        if (item == null) {
            // Only the bar's visibility is checked; nothing here changes it.
            if (loadingBar.getVisibility() != View.VISIBLE) {
                new MedicinesDetailLoadTask(activity).execute(new String[0]);
            }
        } else {
            Intent intent = new Intent(activity, MedicinesDetails.class);
            intent.putExtra("data", item);
            activity.startActivity(intent);
        }
    }
}
