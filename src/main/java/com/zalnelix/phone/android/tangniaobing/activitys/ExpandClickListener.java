package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.zalnelix.phone.android.tangniaobing.R;

class ExpandClickListener implements OnClickListener {
	final MedicinesDetails activity;

	ExpandClickListener(MedicinesDetails activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LinearLayout ll = (LinearLayout) this.activity.findViewById(R.id.hide_product);

		// 8 is View.GONE and 0 is View.VISIBLE; any other state, including INVISIBLE, collapses
		// it.
		if (ll.getVisibility() == 8) {
			ll.setVisibility(0);
		} else
			ll.setVisibility(8);
	}
}
