/*
 * Delete handler for a history row: it finds the row from the position tag set in HistoryAdapter,
 * drops it from the shown list and removes its saved preference.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.util.Log;
import android.view.View;

import java.util.HashMap;

/**
 * 历史评估记录删除点击处理。
 * <br/>
 */
class HistoryDeleteListener implements View.OnClickListener {

	final HistoryAdapter adapter;

	HistoryDeleteListener(HistoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.history.count = (Integer) v.getTag();
		HashMap<String, Object> map = (HashMap<String, Object>) adapter.history.adapter
				.getItem(adapter.history.count);
		String n = adapter.history.prefs.getString((String) map.get("name"), "");
		Log.i("bbbbbbbbbbb", (String) map.get("name"));
		adapter.history.items.remove(map);
		adapter.history.adapter.notifyDataSetChanged();
		// The key removed is the value stored under the row's name, read before the row was
		// dropped.
		adapter.history.prefsEditor.remove(n);
		adapter.history.prefsEditor.commit();
	}
}
