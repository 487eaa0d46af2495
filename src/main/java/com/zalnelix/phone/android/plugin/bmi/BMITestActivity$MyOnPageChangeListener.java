package com.zalnelix.phone.android.plugin.bmi;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
	 * 定义viewpager切换时的动画监听器
	 * 
	 * 
	 */
	public class BMITestActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		final BMITestActivity activity;
		public BMITestActivity$MyOnPageChangeListener(BMITestActivity activity){
			this.activity=activity;
			// Offsets are computed once here, so initCursor must already have run. tab1Offset is
			// one tab width: 60 * 2 + 120 = 240 on a 720 px screen, and tab2Offset is 480.
			tab1Offset = activity.cursorOffset * 2 + activity.cursorWidth;
			tab2Offset = 2 * tab1Offset;
		}
		int tab1Offset;
		int tab2Offset;

		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Moves the cursor from the previous tab to the selected one; fill-after keeps it there
		 * once the animation ends.
		 */
		public void onPageSelected(int index) {
			Animation myLeftAnimation = null;

			switch (index) {
			case 0:// 滑动到第一页
				if (activity.currentPage == 1) {
					myLeftAnimation = new TranslateAnimation(tab1Offset, 0, 0,
							0);
				} else if (activity.currentPage == 2) {
					myLeftAnimation = new TranslateAnimation(tab2Offset, 0, 0,
							0);
				}
				break;
			case 1:// 滑动到第二页
				if (activity.currentPage == 0) {
					myLeftAnimation = new TranslateAnimation(0,
							tab1Offset, 0, 0);
				} else if (activity.currentPage == 2) {
					myLeftAnimation = new TranslateAnimation(tab2Offset,
							tab1Offset, 0, 0);
				}
				break;
			case 2:// 滑动到第三页
				if (activity.currentPage == 0) {
					myLeftAnimation = new TranslateAnimation(0,
							tab2Offset, 0, 0);
				} else if (activity.currentPage == 1) {
					myLeftAnimation = new TranslateAnimation(tab1Offset,
							tab2Offset, 0, 0);
				}
				break;
			}
			// currentPage must still hold the old page while the animation is chosen, so it is
			// updated only here.
			activity.currentPage = index;
			myLeftAnimation.setFillAfter(true);
			myLeftAnimation.setDuration(300);
			activity.cursor.startAnimation(myLeftAnimation);
		}

	}
