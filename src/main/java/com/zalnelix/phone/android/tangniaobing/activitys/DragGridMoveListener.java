/*
 * Handles a drag between favourites grid pages by swapping the dragged entry on the current page
 * with the target slot on the page num steps back. It then refreshes both grids' adapters so the
 * swap shows on screen.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

import com.zalnelix.phone.android.tangniaobing.adapters.DateAdapter;
import com.zalnelix.phone.android.tangniaobing.beans.IndexConfig;
import com.zalnelix.phone.android.tangniaobing.views.DragGrid;
import com.zalnelix.phone.android.tangniaobing.views.DragGridListener;

/**
 * 收藏列表拖拽处理。
 * <br/>
 */
class DragGridMoveListener implements DragGridListener {

    final Home home;

    DragGridMoveListener(Home home) {
        this.home = home;
    }

    @Override
    public void moveItem(int to, int from, int num) {
        // A from index past the end of the current page's list means there is no entry to swap, so
        // the target cell is simply made visible again.
        if (from >= home.pageItems.get(IndexConfig.curentPage).size()) {
            home.pageGrids.get(IndexConfig.curentPage - num)
                    .getChildAt(to).setVisibility(View.VISIBLE);
        } else {
            String temp = home.pageItems.get(
                    IndexConfig.curentPage - num).get(to);
            // Adding at to and then removing to + 1 overwrites the slot; with target [a,b,c],
            // to=1, current [x,y] and from=0, the pages become [a,x,c] and [b,y].
            home.pageItems.get(IndexConfig.curentPage - num).add(
                    to,
                    home.pageItems.get(IndexConfig.curentPage).get(
                            from));
            home.pageItems.get(IndexConfig.curentPage - num).remove(
                    to + 1);
            home.pageItems.get(IndexConfig.curentPage).add(from, temp);
            home.pageItems.get(IndexConfig.curentPage).remove(from + 1);
            ((DateAdapter) home.pageGrids
                    .get(IndexConfig.curentPage - num)
                    .getAdapter()).notifyDataSetChanged();
            ((DateAdapter) home.pageGrids.get(
                    IndexConfig.curentPage).getAdapter())
                    .notifyDataSetChanged();
        }

    }
}
