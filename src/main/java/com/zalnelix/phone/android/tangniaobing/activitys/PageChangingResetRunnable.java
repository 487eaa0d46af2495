/*
 * Clears the static IndexConfig.isChangingPage flag. HomePageChangeListener posts it on a delay
 * after each settled page change.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import com.zalnelix.phone.android.tangniaobing.beans.IndexConfig;

//重置翻页状态
class PageChangingResetRunnable implements Runnable {
	final HomePageChangeListener listener;
	PageChangingResetRunnable(HomePageChangeListener listener) {
		this.listener = listener;
	}
	public void run() {
		IndexConfig.isChangingPage = false;
	};

}
