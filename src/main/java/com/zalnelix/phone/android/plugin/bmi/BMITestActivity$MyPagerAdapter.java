package com.zalnelix.phone.android.plugin.bmi;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * viewpager的适配器: each page is one of the views inflated in initViewPager, in list order.
 */
public class BMITestActivity$MyPagerAdapter extends PagerAdapter {
	final BMITestActivity activity;
	private List<View> pages;

	public BMITestActivity$MyPagerAdapter(BMITestActivity activity, List<View> pages) {
		this.activity = activity;
		this.pages = pages;
	}

	public int getCount() {
		return pages.size();
	}

	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);
		return pages.get(position);
	}

	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}
}
