/*
 * Shows or hides the sendmenu layout of the HealthFoodInfo screen on each click.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.widget.LinearLayout;

import com.zalnelix.phone.android.tangniaobing.R;

class HealthFoodToggleClickListener implements View.OnClickListener {
	final HealthFoodInfo info;

	HealthFoodToggleClickListener(HealthFoodInfo info) {
		this.info = info;
	}

	public void onClick(View v) {
		LinearLayout sendmenu = (LinearLayout) this.info
				.findViewById(R.id.sendmenu);
		// Only GONE counts as hidden, so a layout that is VISIBLE or INVISIBLE both switch to
		// GONE.
		if (sendmenu.getVisibility() == View.GONE)
			sendmenu.setVisibility(View.VISIBLE);
		else
			sendmenu.setVisibility(View.GONE);
	}
}
