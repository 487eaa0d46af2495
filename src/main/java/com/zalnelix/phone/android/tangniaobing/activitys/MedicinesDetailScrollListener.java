/*
 * Starts a MedicinesDetailLoadTask when scrolling settles with the last row in view. It does so
 * only while hasMorePages holds and the loading bar is not visible, which keeps two loads from
 * running at once.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

/** Loads the next page when the list stops at its end, unless a load runs or none is left. */
class MedicinesDetailScrollListener implements AbsListView.OnScrollListener {
    final CommonMedicines_Second activity;
    final ProgressBar loadingBar;

    MedicinesDetailScrollListener(CommonMedicines_Second activity, ProgressBar loadingBar) {
        this.activity = activity;
        this.loadingBar = loadingBar;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // With 25 rows getCount()-1 is 24, so a load starts only once position 24 is on screen.
        if (view.getLastVisiblePosition() == view.getCount() - 1 && activity.hasMorePages
                && loadingBar.getVisibility() != View.VISIBLE) {
            new MedicinesDetailLoadTask(activity).execute(new String[0]);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
