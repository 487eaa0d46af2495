/*
 * Deletes a confirmed alarm. Its records are removed through index.repository by ids, the list is
 * emptied and redrawn, and then AlarmCancelTask cancels its scheduled alarms while AlarmLoadTask
 * refills the list.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.content.DialogInterface;

import com.zalnelix.phone.android.plugin.medication.bean.AlarmInfo;

class DeleteConfirmListener implements DialogInterface.OnClickListener{
	private final AlarmInfo ai;
	final AlarmItemLongClickListener parent;
	DeleteConfirmListener(AlarmItemLongClickListener alarmItemLongClickListener,
			AlarmInfo ai) {
		this.parent=alarmItemLongClickListener;
		this.ai=ai;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.index.repository.deleteAlarmsWhere(this.ai.ids);
		// The list has to be emptied here because AlarmLoadTask appends to it rather than
		// replacing it.
		parent.index.alarmList.clear();
		parent.index.alarmAdapter.notifyDataSetChanged();
		
		new AlarmCancelTask(parent.index).execute(new String[]{ai.ids});
		new AlarmLoadTask(parent.index).execute(new String[0]);
	}

	

}
