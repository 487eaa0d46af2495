/*
 * Toggles the case's favourite state, keyed by the case's title.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.tangniaobing.R;

/** The star: saves the case with its pictures, or, when it is a favourite already, removes it. */
class ShareinfoFavoriteListener implements View.OnClickListener {
	final ShareinfoDetail detail;

	ShareinfoFavoriteListener(ShareinfoDetail detail) {
		this.detail = detail;
	}

	public void onClick(View v) {
		String title = (String) detail.data.get("title");
		if (!detail.helper.isFavorite(title)) {
			// Saving runs in ShareinfoFavoriteTask, off the UI thread.
			new ShareinfoFavoriteTask(detail).execute();
		} else if (detail.helper.delete(title) && detail.deleteImages()) {
			detail.favIcon.setImageResource(R.drawable.icon_right_star_off);
			Toast.makeText(detail, "已取消收藏", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(detail, "取消收藏失败", Toast.LENGTH_SHORT).show();
		}
	}
}
