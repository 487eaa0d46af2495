/*
 * Fetches the province list from hospitalService in the background and adds it to
 * HospitalSearchActivity's expandable list. onPreExecute signals a later-page load, doInBackground
 * calls queryProvinces, and onPostExecute hands the rows to showResults. showResults updates
 * groupList, childList, the adapter and the hint views. The activity owns all of this state; apart
 * from the query itself, the task touches it only on the UI thread.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the province list off the UI thread and appends it to the activity's group list, giving
 * each new group exactly one child row.
 */
class ProvinceListLoadTask extends AsyncTask<String, Integer, ArrayList<HashMap<String, Object>>> {
	final HospitalSearchActivity activity;

	ProvinceListLoadTask(HospitalSearchActivity activity) {
		this.activity = activity;
	}

	protected ArrayList<HashMap<String, Object>> queryProvinces(String... params) {
		// Runs on the worker thread; its result, which may be null, goes straight to showResults.
		return this.activity.hospitalService.getProvinceList();
	}

	/**
	 * Runs on the UI thread. A null or empty result only switches hints, and the loading view is
	 * hidden only when nothing was loaded before.
	 */
	protected void showResults(ArrayList<HashMap<String, Object>> result) {
		Log.e(this.activity.tag, "second");
		// Called on every result, before any list change, whether or not onLoadStart ran for this
		// load.
		this.activity.onLoadFinished();
        /** 首先判断是否等于0，如果等于0，显示提示并其他影藏，大于0继续执行*/
        if (result == null || result.size() == 0) {
            /** 判断是否已有数据，如果没有，隐藏加载并显示无结果提示，否则直接隐藏提示*/
            if (this.activity.groupList.size() == 0) {
                Log.e(this.activity.tag, "nointent");
                this.activity.loadingView.setVisibility(View.GONE);
                this.activity.noResultView.setVisibility(View.VISIBLE);
            } else {
                this.activity.noResultView.setVisibility(View.GONE);
            }
        } else if (result != null || result.size() != 0) {
            this.activity.noResultView.setVisibility(View.GONE);
            this.activity.groupList.addAll(result);//在原有list上添加新值
            int count = result.size();
            // One child per new group keeps childList as long as groupList, so group i always has
            // child i; 3 results add 3 groups and 3 children.
            for (int i = 0; i < count; i++) {
                HashMap<String, Object> map = new HashMap();
                ArrayList<HashMap<String, Object>> child = new ArrayList();
                // Every child row carries the same childItemName; only its position ties it to a
                // province.
                map.put("name", this.activity.childItemName);
                child.add(map);
                this.activity.childList.add(child);
            }
            // The adapter is notified after both lists have grown, so it never sees a group
            // without its child.
            this.activity.groupAdapter.notifyDataSetChanged();
            this.activity.loadingView.setVisibility(View.GONE);
            // The loading flag is cleared only when rows arrived; an empty result leaves
            // groupLoading as it was.
            this.activity.groupLoading = false;
        }
    }

    @Override
    protected ArrayList<HashMap<String, Object>> doInBackground(String... params) {
        // queryProvinces ignores params, so the task can be executed with none.
        return queryProvinces(params);
    }

    @Override
    protected void onPostExecute(ArrayList<HashMap<String, Object>> result) {
        showResults(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // onLoadStart is called only for later pages, when groups are already on screen.
        if (this.activity.groupList.size() != 0) {
            this.activity.onLoadStart();
        }
    }
}
