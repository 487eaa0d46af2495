/*
 * Switches the hospital details ViewPager to the page index fixed when this listener was built.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

public class TabSwitchClickListener implements View.OnClickListener {
	final HospitalDetails details;
	private int tabIndex = 0;

	public TabSwitchClickListener(HospitalDetails details, int tabIndex) {
		this.details = details;
		this.tabIndex = tabIndex;
	}

	public void onClick(View v) {
		this.details.viewPager.setCurrentItem(this.tabIndex);
	}
}
