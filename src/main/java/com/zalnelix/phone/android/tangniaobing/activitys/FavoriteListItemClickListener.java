/*
 * Turns a tap on a favourites row into either the next page load or a detail view. A row whose
 * adapter item is null is the footer, so it advances the shared paging offset on FavoriteList and
 * calls loadData. A row with a map is handed to openDetail. The ProgressBar's visibility is the
 * only signal that a load is already running.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.tangniaobing.utils.ListLoadTask;

import java.util.HashMap;

class FavoriteListItemClickListener implements AdapterView.OnItemClickListener {
    final FavoriteList favoriteList;
    private final ProgressBar progressBar;

    FavoriteListItemClickListener(FavoriteList list, ProgressBar bar) {
        this.favoriteList = list;
        this.progressBar = bar;
    }

    @Override
    public void onItemClick(AdapterView adapter, View view, int position, long id) {
        @SuppressWarnings("unchecked")
        HashMap<String, String> data = (HashMap<String, String>) adapter.getItemAtPosition(position);
        if (data == null) {
            // footer row without data: load the next page unless a load is running
            if (this.progressBar.getVisibility() != View.VISIBLE) {
                // The offset must grow by one PAGE_SIZE before loadData is called, so loadData
                // reads the next page rather than the current one again.
                this.favoriteList.startRow += ListLoadTask.PAGE_SIZE;
                this.favoriteList.loadData();
            }
        } else {
            this.favoriteList.openDetail(data);
        }
    }
}
