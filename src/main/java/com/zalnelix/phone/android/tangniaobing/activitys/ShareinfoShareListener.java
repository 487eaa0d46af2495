/*
 * Fills the shareinfo_share_text template with the case's title, one_cate_name and two_cate_name,
 * as arguments 0 to 2 in that order. The text is shared through ShareHelper using the tapped
 * view's id.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;

import java.text.MessageFormat;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.utils.ShareCallback;
import com.zalnelix.phone.android.tangniaobing.utils.ShareHelper;

/** Shares the case's title, department and disease as text. */
class ShareinfoShareListener implements View.OnClickListener {
	final ShareinfoDetail detail;

	ShareinfoShareListener(ShareinfoDetail detail) {
		this.detail = detail;
	}

	public void onClick(View v) {
		String shareTxt = MessageFormat.format(detail.getString(R.string.shareinfo_share_text),
				detail.data.get("title"), detail.data.get("one_cate_name"), detail.data.get("two_cate_name"));
		// A new ShareCallback is made for each tap.
		ShareHelper.share(v.getContext(), v.getId(), shareTxt, null, new ShareCallback(detail));
	}
}
