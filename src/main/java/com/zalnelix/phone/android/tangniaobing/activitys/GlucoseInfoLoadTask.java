/*
 * Requests the next page of glucometers for activity.title, using the number of rows already held
 * as the offset, and appends it to the list the adapter shows.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

/** Loads the maker's ten meters after those the list holds. */
class GlucoseInfoLoadTask extends AsyncTask<String, Void, ArrayList> {
    final GlucosemeterInfoActivity activity;

    GlucoseInfoLoadTask(GlucosemeterInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // When the list is empty, the header spinner shows in place of the list; later pages use
        // the activity's loading indicator instead.
        if (activity.items.size() == 0) {
            activity.headerLayout.setVisibility(View.VISIBLE);
        } else {
            activity.showLoading();
        }
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        return activity.manager.getGlucometers(activity.title, activity.items.size());
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        activity.hideLoading();
        activity.headerLayout.setVisibility(View.GONE);
        if (result != null && result.size() != 0) {
            activity.container.setVisibility(View.GONE);
            activity.items.addAll(result);
            // The scroll listener loads again only once pageNo has gone back to 0.
            activity.pageNo = 0;
            activity.adapter.notifyDataSetChanged();
        } else if (activity.items.size() == 0) {
            activity.container.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(activity, "全部加载完成", Toast.LENGTH_LONG).show();
        }
    }
}
