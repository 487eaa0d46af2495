/*
 * Toggles the hide_product layout of MedicinesDetails between shown and gone on each click,
 * looking the view up again every time instead of holding it.
 */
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
		// Looked up on each click, so the activity's current layout must contain hide_product.
		LinearLayout ll = (LinearLayout) this.activity.findViewById(R.id.hide_product);

		// Any state other than GONE, INVISIBLE included, collapses it.
		if (ll.getVisibility() == View.GONE) {
			ll.setVisibility(View.VISIBLE);
		} else
			ll.setVisibility(View.GONE);
	}
}
