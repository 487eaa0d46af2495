/*
 * Long-pressing an alarm row asks for confirmation before deleting it. The row's AlarmInfo, read
 * from its "alarmInfo" entry, goes with this listener to DeleteConfirmListener, which runs only on
 * the positive button. The negative button has no listener and only dismisses the dialog.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.plugin.medication.bean.AlarmInfo;

import java.util.HashMap;

class AlarmItemLongClickListener implements AdapterView.OnItemLongClickListener{
	final MedAlarmIndex index;
	AlarmItemLongClickListener(MedAlarmIndex medAlarmIndex){
		this.index=medAlarmIndex;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		HashMap<String, Object> map = (HashMap<String, Object>) parent
				.getItemAtPosition(position);
		final AlarmInfo ai = (AlarmInfo) map.get("alarmInfo");
		new AlertDialog.Builder(index)
		.setTitle("删除")
		.setMessage("确定删除？")
		.setPositiveButton("确定",
				new DeleteConfirmListener(this,ai))
		.setNegativeButton("取消",
				null).show();
		// Returns true: the long press is consumed, so no item click follows it.
		return true;
	}

	

}
