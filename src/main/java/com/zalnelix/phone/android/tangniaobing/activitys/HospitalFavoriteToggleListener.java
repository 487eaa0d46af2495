/*
 * Flips the favourite state of one hospital, using as its key the string it was built with, which
 * HospitalDetails passes as the hospital name. It reads and writes the activity's favoriteManager
 * and favoriteButton directly, so it must be created after those are set.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.widget.Toast;

class HospitalFavoriteToggleListener implements View.OnClickListener {
	final HospitalDetails details;
	private final String favoriteKey;

	HospitalFavoriteToggleListener(HospitalDetails details, String favoriteKey) {
		this.details = details;
		this.favoriteKey = favoriteKey;
	}

	public void onClick(View v) {
		// Removal runs synchronously, with a toast either way. Adding is handed to
		// AddHospitalFavoriteTask.
		boolean favorited = this.details.favoriteManager.exists(favoriteKey);
		if (favorited) {
			// The star only changes after a successful delete; on failure it keeps showing as
			// favourited.
			if (this.details.favoriteManager.delete(favoriteKey)) {
				Toast
						.makeText(this.details, "取消收藏成功", Toast.LENGTH_SHORT)
						.show();
				this.details.favoriteButton.setImageResource(R.drawable.favorite_star_off);
			} else {
				Toast
						.makeText(this.details, "取消收藏失败", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			new AddHospitalFavoriteTask(
					this.details).execute(new Void[0]);
		}
	}
}
