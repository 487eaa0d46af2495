/*
 * Tab title click handler that switches the activity's pager to the page index fixed at
 * construction. When the page actually changes, the pager's page-change listener moves the cursor.
 */
package com.zalnelix.phone.android.plugin.bmi;

import android.view.View;

/**
 * 每个tab的标题点击监听器 用于viewpager的页面切换
 * 继承自View.OnClickListener 
 * 
 */
public class TabClickListener implements View.OnClickListener {
	final BMITestActivity activity;
	private int pageIndex = 0;

	public TabClickListener(BMITestActivity activity,int index) {
		super();
		this.activity=activity;
		pageIndex = index;
	}

	public void onClick(View v) {
		activity.pager.setCurrentItem(pageIndex);
	}
}
