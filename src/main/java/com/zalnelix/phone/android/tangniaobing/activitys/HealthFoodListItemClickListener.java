/*
 * Handles taps on the health food list. A row that carries a data map opens its details screen,
 * while a tap whose item is null starts another food search.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

import java.util.HashMap;

class HealthFoodListItemClickListener implements AdapterView.OnItemClickListener {
	final HealthFoodListActivy activity;

	HealthFoodListItemClickListener(HealthFoodListActivy activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HashMap<String, String> selectItem = (HashMap<String, String>) parent
				.getItemAtPosition(position);
		if (selectItem == null) {
			new FoodSearchTask(this.activity)
					.execute(new String[0]);
		} else {

			// Logs the detail-view event with the stored user id, or an empty id when none is
			// saved, and the food name from key st_12_name.
			EventHook.getInstance(this.activity)
					.sendEventMsg("健康食品-食品分类-食品详情",
							PreferenceUtil.getString(this.activity, "login_userid", ""),
							(String) selectItem.get("st_12_name"));
			Intent intent = new Intent(this.activity,
					HealthFoodInfo.class);
			// The whole row map goes to HealthFoodInfo under "data", so that screen gets every
			// field of the row.
			intent.putExtra("data", selectItem);
			this.activity.startActivity(intent);
		}
	}
}
