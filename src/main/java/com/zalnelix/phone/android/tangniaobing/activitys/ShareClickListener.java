/*
 * Shares hospital details text. The text given at construction fills the details share template,
 * and ShareHelper gets it with no image, the clicked view's id and a callback tied to the
 * HospitalDetails screen.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

import java.text.MessageFormat;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.utils.ShareCallback;
import com.zalnelix.phone.android.tangniaobing.utils.ShareHelper;

class ShareClickListener implements View.OnClickListener {
	final HospitalDetails details;
	private final String shareText;
	com.umeng.api.sns.n shareHelper;

	ShareClickListener(HospitalDetails details, String shareText) {
		this.details = details;
		this.shareText = shareText;
		// One callback is built per listener and reused on every click.
		this.shareHelper = new ShareCallback(details);
	}

	public void onClick(View v) {
		String shareTxt = MessageFormat.format(details.getString(R.string.details_share_text), shareText);
		ShareHelper.share(v.getContext(), v.getId(), shareTxt, null, shareHelper);
	}
}
