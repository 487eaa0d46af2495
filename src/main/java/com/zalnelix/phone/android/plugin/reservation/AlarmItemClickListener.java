/*
 * Opens AlarmSet to edit the tapped alarm. The clicked row is a HashMap, and its "alarmInfo" entry
 * is passed on as an intent extra under the same name.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.plugin.reservation.bean.AlarmInfo;

import java.util.HashMap;

class AlarmItemClickListener implements AdapterView.OnItemClickListener {

	final ResAlarmIndex indexActivity;

	AlarmItemClickListener(ResAlarmIndex context) {
		this.indexActivity = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.i("点击修改", "点击修改.....");
		Object item = parent.getItemAtPosition(position);
		HashMap temp = (HashMap) item;
		AlarmInfo alarmInfo = (AlarmInfo) temp.get("alarmInfo");
		Intent intent = new Intent(indexActivity, AlarmSet.class);
		intent.putExtra("alarmInfo", alarmInfo);
		// Request code 1000 equals ResAlarmIndex's requestCode, so coming back from the editor
		// reloads the list.
		indexActivity.startActivityForResult(intent, 1000);
	}
}
