package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

/**
 * Expands or collapses the legal notice. State comes from the activity's lawOpen flag, not the
 * view, so lawOpen must start false while the container is hidden.
 */
class LawToggleListener implements OnClickListener {
	final Mainmore activity;

 	private final ImageView arrow;

	private final View lawContainer;
	LawToggleListener(Mainmore activity, ImageView arrow, View lawContainer) {
		this.activity = activity;
		this.arrow = arrow;
		this.lawContainer = lawContainer;
	}

	@Override
	public void onClick(View v) {
		EventHook.getInstance(this.activity).sendEventMsg("更多-法律声明",
				PreferenceUtil.getString(this.activity,
						"login_userid", ""), "");
		if (this.activity.lawOpen) {
			this.arrow.setImageResource(R.drawable.arrow_collapsed);
			this.lawContainer.setVisibility(View.GONE);
			this.activity.lawOpen = false;
		} else {
			this.arrow.setImageResource(R.drawable.arrow_expanded);
			this.lawContainer.setVisibility(View.VISIBLE);
			this.activity.lawOpen = true;
		}
	}
}
