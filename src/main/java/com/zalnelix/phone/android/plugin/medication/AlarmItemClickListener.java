/*
 * Opens MedAlarmSecond to edit an existing alarm when a list row is tapped. The row item must be a
 * HashMap holding an AlarmInfo under "alarmInfo". Its fields are copied under the same names into
 * a new HashMap, sent as the "alarmInfo" extra with flag "notnull", and the activity is started
 * with request code 1000, the same code the add button uses.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.plugin.medication.bean.AlarmInfo;

import java.util.HashMap;

class AlarmItemClickListener implements AdapterView.OnItemClickListener{
	final MedAlarmIndex index;

	AlarmItemClickListener(MedAlarmIndex medAlarmIndex) {
		this.index = medAlarmIndex;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		HashMap<String,Object> map = (HashMap<String,Object>)parent.getItemAtPosition(position);
		AlarmInfo ai = (AlarmInfo)map.get("alarmInfo");

		Intent intent = new Intent(index,MedAlarmSecond.class);
		intent.putExtra("flag","notnull");
		// A HashMap is Serializable, so it can travel as an intent extra, provided every value put
		// into it is serializable as well.
		HashMap<String,Object> tMap = new HashMap<String,Object>();
		tMap.put("dosis", ai.dosis);
		tMap.put("ids", ai.ids);
		tMap.put("isopens", ai.isopens);
		tMap.put("kinds", ai.kinds);
		tMap.put("med", ai.med);
		tMap.put("repeats", ai.repeats);
		tMap.put("times", ai.times);
		tMap.put("user", ai.user);
		tMap.put("count", ai.count);
		tMap.put("med_id", ai.med_id);
		Log.e("987", ai.med_id+"med");
		intent.putExtra("alarmInfo", tMap);
		index.startActivityForResult(intent, 1000);
	}

}
