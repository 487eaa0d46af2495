/*
 * Fetches the next page of medicines in the background and appends it to the activity's dataList,
 * or marks the list finished. The offset sent is the list's current size, so each run continues
 * where the last one stopped. Clearing hasMorePages here is what stops
 * MedicinesDetailScrollListener from starting further runs.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

/** Loads the ten medicines after those the list holds, from the activity's url. */
class MedicinesDetailLoadTask extends AsyncTask<String, Void, ArrayList> {
    final CommonMedicines_Second activity;

    MedicinesDetailLoadTask(CommonMedicines_Second activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // The spinner is shown only for later pages; on the first load contentLayout is on screen
        // instead, and onPostExecute hides it.
        if (activity.dataList.size() != 0) {
            activity.showLoading();
        }
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        // The offset is dataList.size(): with 20 rows held, the request asks for rows from 20 on.
        return activity.apiClient.getMedicineList(activity.dataList.size(), activity.url);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        // The footer returns to its idle state on every result, including empty ones.
        activity.showLoadMore();
        activity.contentLayout.setVisibility(View.GONE);
        if (result != null && result.size() != 0) {
            activity.dataList.addAll(result);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.hasMorePages = false;
            // An empty first answer shows container; an empty later answer only shows the
            // all-loaded toast.
            if (activity.dataList.size() == 0) {
                activity.container.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(activity, "全部加载完成", Toast.LENGTH_LONG).show();
            }
        }
    }
}
