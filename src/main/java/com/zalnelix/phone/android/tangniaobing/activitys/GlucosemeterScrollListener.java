/*
 * Advances the activity's shared pageNo whenever the scroll state changes while the last row is
 * visible, and leaves loading to GlucoseInfoLoadTask.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.widget.AbsListView;

class GlucosemeterScrollListener implements AbsListView.OnScrollListener {
    final GlucosemeterInfoActivity activity;
    GlucosemeterScrollListener(GlucosemeterInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if (view.getLastVisiblePosition() == view.getCount() - 1)
        {
            activity.pageNo = 1 + activity.pageNo;
            // A load starts only when the increment lands exactly on 1, as in 0 to 1; a move from
            // 1 to 2 or higher only counts.
            if (activity.pageNo == 1)
                new GlucoseInfoLoadTask(activity).execute(new String[0]);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }
};
