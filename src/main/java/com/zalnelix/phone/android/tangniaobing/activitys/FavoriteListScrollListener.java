/*
 * Loads the next page of favourites when the list is scrolled to its end. It shares startRow,
 * hasMore and loadData with FavoriteList and FavoriteListItemClickListener. A visible ProgressBar
 * means a load is already in flight.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

import com.zalnelix.phone.android.tangniaobing.utils.ListLoadTask;

class FavoriteListScrollListener implements AbsListView.OnScrollListener {
    final FavoriteList favoriteList;
    private final ProgressBar progressBar;

    FavoriteListScrollListener(FavoriteList list, ProgressBar bar) {
        this.favoriteList = list;
        this.progressBar = bar;
    }

    @Override
    public void onScroll(AbsListView view, int first, int count, int total) {
        if (this.favoriteList.hasMore) {
            // Example: first=10, count=5, total=15 gives 15 >= 15, so the last row is on screen.
            if (first + count >= total) {
                // onScroll fires many times per gesture, so this guard keeps startRow from
                // advancing more than once while a page is loading.
                if (this.progressBar.getVisibility() != View.VISIBLE) {
                    this.favoriteList.startRow += ListLoadTask.PAGE_SIZE;
                    this.favoriteList.loadData();
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
