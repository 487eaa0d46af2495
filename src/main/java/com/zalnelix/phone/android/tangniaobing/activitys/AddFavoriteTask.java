/*
 * Saves the food shown by a HealthFoodInfo screen into its favorites store off the UI thread, then
 * reports the outcome on that screen. onPreExecute opens a progress dialog and doInBackground
 * inserts foodData. onPostExecute then shows a toast, switches the favorite button image on
 * success, and dismisses the dialog.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnelix.phone.android.tangniaobing.R;

class AddFavoriteTask extends AsyncTask {
	final HealthFoodInfo info;
	/**
	 * Holds the result of the last insert; it stays false until the background step has run.
	 */
	Boolean favorited = Boolean.valueOf(false);

	AddFavoriteTask(HealthFoodInfo info) {
		this.info = info;
	}

	protected Boolean addToFavorites(Void[] params) {
		this.favorited = Boolean.valueOf(this.info.favorites
				.insert(this.info.foodData));
		return this.favorited;
	}

	protected void onFavoriteAdded(Boolean result) {
		super.onPostExecute(result);

		if (result.booleanValue()) {
			Toast.makeText(this.info, "收藏成功", Toast.LENGTH_SHORT).show();
			this.info.favoriteButton
					.setImageResource(R.drawable.details_bottom_bt_favorited);
		} else {
			Toast.makeText(this.info, "收藏失败", Toast.LENGTH_SHORT).show();
		}
		this.info.progressDialog.dismiss();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return addToFavorites((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onFavoriteAdded((Boolean) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.info.progressDialog = ProgressDialog.show(this.info, null,
				"正在为您收藏，请稍后…");
	}
}
