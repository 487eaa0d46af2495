/*
 * Shares a health food. The share text template is filled with the food name and passed to
 * ShareHelper with no image, the clicked view's id and a callback bound to the HealthFoodInfo
 * screen.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

import java.text.MessageFormat;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.utils.ShareCallback;
import com.zalnelix.phone.android.tangniaobing.utils.ShareHelper;

class HealthFoodShareClickListener implements View.OnClickListener {
	final HealthFoodInfo info;
	com.umeng.api.sns.n shareHelper;

	HealthFoodShareClickListener(HealthFoodInfo info) {
		this.info = info;
		// The share callback is created once per listener.
		this.shareHelper = new ShareCallback(info);
	}

	public void onClick(View v) {
		// MessageFormat puts st_12_name into {0} of the string resource, and a missing name is
		// printed as "null".
		String shareTxt = MessageFormat.format(
				info.getString(R.string.detail_health_food_share_text),
				info.foodData.get("st_12_name"));
		byte[] imageByte = null;
		ShareHelper.share(v.getContext(), v.getId(), shareTxt, imageByte,
				this.shareHelper);
	}
}
