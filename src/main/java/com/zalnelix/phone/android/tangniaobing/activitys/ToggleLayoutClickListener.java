/*
 * Shows the sendmenu layout of the HospitalDetails screen when it is GONE and hides it otherwise,
 * so a layout that is INVISIBLE also ends as GONE.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.widget.LinearLayout;

import com.zalnelix.phone.android.tangniaobing.R;

class ToggleLayoutClickListener implements View.OnClickListener {
	final HospitalDetails details;

	ToggleLayoutClickListener(HospitalDetails details) {
		this.details = details;
	}

	public void onClick(View v) {
		LinearLayout sendmenu = (LinearLayout) this.details
				.findViewById(R.id.sendmenu);
		if (sendmenu.getVisibility() == View.GONE)
			sendmenu.setVisibility(View.VISIBLE);
		else
			sendmenu.setVisibility(View.GONE);
	}
}
