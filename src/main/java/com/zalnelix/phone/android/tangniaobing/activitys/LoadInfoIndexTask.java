/*
 * Loads the full info index in the background and appends it to InfoIndexActivity's list on the UI
 * thread. A null or empty result shows the empty view only when the list has no rows yet;
 * otherwise the new rows are added and the adapter is told to redraw.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class LoadInfoIndexTask extends AsyncTask<String, Integer, ArrayList<HashMap<String, String>>> {
	final InfoIndexActivity activity;

	LoadInfoIndexTask(InfoIndexActivity activity) {
		this.activity = activity;
	}

	protected ArrayList<HashMap<String, String>> loadInfoIndex(
			String... params) {
		return this.activity.infoService.getInfoList();
	}

	protected void showInfoIndex(ArrayList<HashMap<String, String>> result) {
		// The load is over, so the loading view goes whatever the result.
		this.activity.loadingView.setVisibility(View.GONE);
        /** 首先判断是否等于0，如果等于0，显示提示并其他影藏，大于0继续执行**/
        if (result == null || result.size() == 0) {

            /** 判断是否已有数据，如果没有，显示无数据提示，否则隐藏提示**/
            if (this.activity.infoList.size() == 0) {
                this.activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                /** 隐藏无数据提示**/
                this.activity.emptyView.setVisibility(View.GONE);
            }
        } else if (result != null || result.size() != 0) {
            // addAll keeps the rows already present, so running the task twice would list each
            // entry twice; the adapter must be notified afterwards for the list view to show the
            // new rows.
            this.activity.infoList.addAll(result);//在原有list上添加新值
			this.activity.infoAdapter.notifyDataSetChanged();
			this.activity.loadingView.setVisibility(View.GONE);
		}
	}

	@Override
	protected ArrayList<HashMap<String, String>> doInBackground(String... params) {
        return loadInfoIndex(params);
	}

	@Override
	protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
		showInfoIndex(result);
	}

}
