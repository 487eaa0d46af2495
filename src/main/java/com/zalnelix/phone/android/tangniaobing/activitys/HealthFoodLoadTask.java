/*
 * Fetches the categories off the main thread and appends them to the activity's items list, then
 * refreshes its adapter.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

/** Loads the health food categories; no category shows the empty container. */
class HealthFoodLoadTask extends AsyncTask<Void, Void, ArrayList> {
    final HealthFood activity;

    HealthFoodLoadTask(HealthFood activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        return activity.manager.getHealthFoodCategories();
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        // The header spinner is hidden on every outcome. A null result counts as empty and shows
        // the empty container instead of rows.
        activity.headerLayout.setVisibility(View.GONE);
        if (result != null && result.size() != 0) {
            activity.items.addAll(result);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.container.setVisibility(View.VISIBLE);
        }
    }
}
