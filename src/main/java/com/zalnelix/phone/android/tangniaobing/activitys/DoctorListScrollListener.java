/*
 * Watches the doctor list's scrolling and starts a DoctorListLoadTask for the HospitalDetails
 * screen when the end comes into view. The progressBar passed in has to be the spinner shown while
 * a page loads, or nothing stops a second task from starting.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class DoctorListScrollListener implements AbsListView.OnScrollListener {
	final HospitalDetails details;
	private final ProgressBar progressBar;

	DoctorListScrollListener(HospitalDetails details, ProgressBar progressBar) {
		this.details = details;
		this.progressBar = progressBar;
	}

	/**
	 * Scroll state is ignored; only the positions reported by onScroll decide loading.
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Loads more when the last row is on screen and the progress bar is hidden. onScroll fires
		// often, so the progress bar is the only guard against repeated tasks. An empty list gives
		// 0 + 0 >= 0, so it loads at once.
		boolean loadMore = (firstVisibleItem + visibleItemCount >= totalItemCount)
				&& (this.progressBar.getVisibility() != View.VISIBLE);
		if (loadMore) {
			new DoctorListLoadTask(
					this.details).execute(new Void[0]);

			// These logs run only when a task has just been started, recording the three positions
			// and both conditions.
			Log.e(this.details.tag, firstVisibleItem + "-" + visibleItemCount
					+ "-" + totalItemCount + "-");
			Log.e(this.details.tag, "123" + true);
			Log.e(this.details.tag, "456"
					+ (firstVisibleItem + visibleItemCount >= totalItemCount));
			Log.e(this.details.tag,
					"789"
							+ (this.progressBar.getVisibility() != View.VISIBLE));
		}
	}
}
