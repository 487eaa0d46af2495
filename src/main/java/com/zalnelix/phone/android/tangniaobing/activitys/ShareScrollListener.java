/*
 * Loads more rows into ShareSecondActivity's list when scrolling reaches its end.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

class ShareScrollListener implements AbsListView.OnScrollListener {
	private final ProgressBar progressBar;
	final ShareSecondActivity activity;

	ShareScrollListener(ShareSecondActivity activity , ProgressBar progressBar){
		this.activity = activity;
		this.progressBar = progressBar;
	}
	
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With first visible 10, five visible and 15 total, 10 + 5 reaches 15 and a
		// ShareSecondLoadTask starts. While the progress bar is visible, no new task starts.
		if(firstVisibleItem + visibleItemCount >= totalItemCount) {
			if(progressBar.getVisibility() == View.VISIBLE){
				return;
			}else{
				ShareSecondLoadTask taskLoader= new ShareSecondLoadTask(activity);
				taskLoader.execute(new String[0]);
			}
		}
		
		
	}
	
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(view.getLastVisiblePosition() == view.getCount() - 1) {
		}
	}
}
