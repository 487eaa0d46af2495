package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

/**
 * Expands or collapses the About section; the arrow image and the aboutOpen flag follow the
 * container's visibility.
 */
class AboutToggleListener implements OnClickListener {
	final Mainmore activity;

	private final View container;

	private final ImageView arrow;

	AboutToggleListener(Mainmore activity, View container, ImageView arrow) {
		this.activity = activity;
		this.container = container;
		this.arrow = arrow;
	}

	@Override
	public void onClick(View v) {
		EventHook.getInstance(this.activity).sendEventMsg("更多-关于",
				PreferenceUtil.getString(this.activity,
						"login_userid", ""), "");
		// aboutOpen is true while the section is open.
		if (this.container.getVisibility() == View.VISIBLE) {
			this.arrow.setImageResource(R.drawable.arrow_collapsed);
			this.container.setVisibility(View.GONE);
			this.activity.aboutOpen = false;
		} else {
			this.arrow.setImageResource(R.drawable.arrow_expanded);
			this.container.setVisibility(View.VISIBLE);
			this.activity.aboutOpen = true;
		}
	}
}
