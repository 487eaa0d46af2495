/*
 * Watches the scroll state of the food list and asks for more results when its last row is
 * visible.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.widget.AbsListView;

class HealthFoodListScrollListener implements AbsListView.OnScrollListener {
	final HealthFoodListActivy activity;

	HealthFoodListScrollListener(HealthFoodListActivy activity) {
		this.activity = activity;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Each state change with the last row showing raises the shared page counter. A search
		// starts only when the counter becomes exactly 1, for example on the first rise from 0.
		if (view.getLastVisiblePosition() == view.getCount() - 1) {
			this.activity.page += 1;
			if (this.activity.page == 1)
				new FoodSearchTask(
						this.activity).execute(new String[0]);
		}
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
