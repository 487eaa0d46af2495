/*
 * Loads glucometer categories in the background and shows them in the owning GlucosemeterFacList
 * screen, reading and changing that screen's fields directly. onPreExecute shows the header only
 * while the list is still empty. doInBackground calls loadFacilities, which asks the list's
 * manager for the data. onPostExecute passes the result to showResult, which appends it to the
 * shared items list and refreshes the adapter.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

class FacListLoadTask extends
        AsyncTask<String, Void, ArrayList> {
    final GlucosemeterFacList list;

    FacListLoadTask(GlucosemeterFacList list) {
        super();
        this.list = list;
    }

    protected ArrayList loadFacilities(String... params) {
        return list.manager.getGlucometerCategories();
    }

    protected void showResult(ArrayList result) {
        list.headerLayout.setVisibility(View.GONE);
        // A non-empty result hides the empty container and is appended. A null or empty result
        // shows the empty container when nothing was loaded before; otherwise it hides the
        // container and shows an all-loaded toast.
        if (result != null && result.size() != 0) {
            list.container.setVisibility(View.GONE);
            if (result != null || result.size() != 0) {
                list.items.addAll(result);
                list.adapter.notifyDataSetChanged();
                list.headerLayout.setVisibility(View.GONE);
            }
        } else if (list.items.size() == 0) {
            list.container.setVisibility(View.VISIBLE);
        } else {
            list.container.setVisibility(View.GONE);
            Toast.makeText(list, "全部加载完成", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected ArrayList doInBackground(String... params) {
        return loadFacilities(params);
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (list.items.size() == 0) {
            list.headerLayout.setVisibility(View.VISIBLE);
        }
    }

}
