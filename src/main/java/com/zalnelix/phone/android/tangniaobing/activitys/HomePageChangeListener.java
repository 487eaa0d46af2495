/*
 * On page-change state 0 this updates the indicator and home's current page, then posts
 * PageChangingResetRunnable on a delay. Other states are ignored.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.Handler;

import com.zalnelix.phone.android.tangniaobing.views.PageChangeListener;

// 翻页状态改变事件
class HomePageChangeListener implements PageChangeListener {
	final Home home;

	HomePageChangeListener(Home home) {
		this.home = home;
	}

	@Override
	public void onPageChange(int state, int page) {
		 switch(state){
		 case 0:
		 this.home.pageIndicator.setCurrentPage (page);
		 this.home.changePage (page);
		 //0.8秒后重置翻页状态
		 new Handler ().postDelayed (new PageChangingResetRunnable(this), 800);
		 break;
		 default:
		 break;
		 }
	}
}
