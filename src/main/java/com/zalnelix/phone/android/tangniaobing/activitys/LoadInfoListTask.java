/*
 * Loads the items for the current info id in the background, then stores them and builds the list
 * on the UI thread. A null or empty result closes the loading dialog and shows the error view.
 * With items, a logged-out user gets a toast, while for a logged-in user LoadCustomizeTask starts
 * next to load their customizations.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.tangniaobing.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

class LoadInfoListTask extends AsyncTask<String, Integer, ArrayList<HashMap<String, String>>> {
	final InfoActivity activity;

	LoadInfoListTask(InfoActivity activity) {
		this.activity = activity;
	}

	protected ArrayList<HashMap<String, String>> loadInfoList(
			String... params) {
		return this.activity.infoService.getInfoByKeyword(this.activity.infoId);
	}

	protected void showInfoList(ArrayList<HashMap<String, String>> result) {
        /** 首先判断是否等于0，如果等于0，显示提示并其他影藏，大于0继续执行**/
        if (result == null || result.size() == 0) {
            this.activity.loadingDialog.dismiss();
            this.activity.errorView.setVisibility(View.VISIBLE);
        } else if (result != null || result.size() != 0) {
            this.activity.infoList = result;
            this.activity.initInfoList();

			/** 判断登录信息 */
			if (!StringUtil.isNotEmpty(this.activity.userId, true)) {
				this.activity.loadingDialog.dismiss();
				Toast.makeText(this.activity, "您尚未登录", Toast.LENGTH_LONG).show();
			} else {
				new LoadCustomizeTask(this.activity).execute(new String[] {});
			}
		}
	}

	@Override
	protected ArrayList<HashMap<String, String>> doInBackground(String... args) {
        return loadInfoList(args);
	}

	@Override
	protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
		showInfoList(result);
	}
}
