/*
 * Removes one customization by its customization id on a background thread, then acts on the
 * service's string code on the UI thread: "0" drops customizeList, reloads it with
 * LoadCustomizeTask and hides the error view, "-1" changes nothing, and any other code shows the
 * error view.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

class CancelCustomizeTask extends AsyncTask<String, Integer, String> {
	final InfoActivity activity;

	CancelCustomizeTask(InfoActivity activity) {
		this.activity = activity;
	}

	protected String cancelCustomize(String... params) {
		// params[0] is the customization id that CustomizeCheckListener looked up; it is null when
		// no entry matched.
		return this.activity.infoService.cancelCustomize(this.activity.userId, params[0]);
	}

	protected void onCancelResult(String result) {
		if (!result.equals("-1") && !result.equals("0")) {
			this.activity.errorView.setVisibility(View.VISIBLE);
		}
		if (result.equals("-1")) {
		} else if (result.equals("0")) {
			this.activity.customizeList = null;

			new LoadCustomizeTask(this.activity).execute(new String[] {});

			this.activity.errorView.setVisibility(View.GONE);
			Toast.makeText(this.activity, "取消定制成功", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected String doInBackground(String... params) {
		return cancelCustomize(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onCancelResult(result);
	}
}
