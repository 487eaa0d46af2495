/*
 * Opens the image viewer on the full-size hospital picture, with a fade transition.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;

class FullImageClickListener implements View.OnClickListener {
	final HospitalDetails details;

	FullImageClickListener(HospitalDetails details) {
		this.details = details;
	}

	public void onClick(View v) {
		// The URL with "_small" swapped for "_big" is written back into the shared field, so later
		// clicks reuse it. A URL without "_small" passes through unchanged.
		this.details.imageUrl = this.details.imageUrl.replace("_small",
				"_big");
		Intent intent = new Intent(this.details,
				ImageActivyty.class);
		intent.putExtra("url", this.details.imageUrl);

		this.details.startActivity(intent);
		this.details
				.overridePendingTransition(R.anim.fade, R.anim.hold);
	}
}
