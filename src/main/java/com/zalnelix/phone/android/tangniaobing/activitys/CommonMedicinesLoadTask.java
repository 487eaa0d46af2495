/*
 * Fetches the categories through activity.apiClient on a worker thread, passing the
 * medicine_categories string resource, then fills the list on the UI thread.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.AsyncTask;
import android.view.View;

import com.zalnelix.phone.android.tangniaobing.R;

import java.util.ArrayList;

/** Loads the medicine categories; no category shows the empty container. */
class CommonMedicinesLoadTask extends AsyncTask<String, Void, ArrayList> {
    final CommonMedicines activity;

    CommonMedicinesLoadTask(CommonMedicines activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        return activity.apiClient.getMedicineCategories(activity.getString(R.string.medicine_categories));
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        // contentLayout is hidden whatever the outcome.
        activity.contentLayout.setVisibility(View.GONE);
        if (result != null && result.size() != 0) {
            // Appends to medicines, so a second run would add the same categories again.
            activity.medicines.addAll(result);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.container.setVisibility(View.VISIBLE);
        }
    }
}
