/*
 * Adds one customization for the current user on a background thread, then acts on the service's
 * string code on the UI thread: "0" reloads the customize list through LoadCustomizeTask and hides
 * the error view, "-1" only closes the add dialog, and any other code closes it and shows the
 * error view.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

class AddCustomizeTask extends AsyncTask<String, Integer, String> {
	final InfoActivity activity;

	AddCustomizeTask(InfoActivity activity) {
		this.activity = activity;
	}

	protected String addCustomize(String... params) {
		return this.activity.infoService.addCustomize(this.activity.userId, params[0],
				this.activity.infoId);
	}

	protected void onAddResult(String result) {
		if (!result.equals("-1") && !result.equals("0")) {
			this.activity.addDialog.dismiss();
			this.activity.errorView.setVisibility(View.VISIBLE);
		}

		if (result.equals("-1")) {
			this.activity.addDialog.dismiss();
		} else if (result.equals("0")) {
			// Dropped before the reload; LoadCustomizeTask sets it again only when the server
			// returns real entries.
			this.activity.customizeList = null;

			new LoadCustomizeTask(this.activity).execute(new String[] {});

			this.activity.errorView.setVisibility(View.GONE);
			Toast.makeText(this.activity, "添加定制成功", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected String doInBackground(String... params) {
		return addCustomize(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onAddResult(result);
	}
}
