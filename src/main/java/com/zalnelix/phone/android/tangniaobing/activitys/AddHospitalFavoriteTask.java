/*
 * doInBackground passes the screen's detailsData to its favoriteManager.insert off the UI thread.
 * onPostExecute runs on the UI thread, shows a toast with the outcome, and switches favoriteButton
 * to the filled star only when the insert reports success.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnelix.phone.android.tangniaobing.R;

/**
 * Stores the shown hospital in the favourites off the UI thread, then lights the star.
 */
class AddHospitalFavoriteTask extends AsyncTask<Void, Void, Boolean> {
	final HospitalDetails details;

	AddHospitalFavoriteTask(HospitalDetails details) {
		this.details = details;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return this.details.favoriteManager.insert(this.details.detailsData);
	}

	@Override
	protected void onPostExecute(Boolean added) {
		// On failure only the toast appears and the star stays as it was.
		if (added) {
			Toast.makeText(this.details, "收藏成功", Toast.LENGTH_SHORT).show();
			this.details.favoriteButton.setImageResource(R.drawable.favorite_star_on);
		} else {
			Toast.makeText(this.details, "收藏失败", Toast.LENGTH_SHORT).show();
		}
	}
}
