/*
 * Click handler that bindListeners puts on the note row; each click opens the note input dialog of
 * the AlarmSet it was built with.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.view.View;

/***
 * 
 * @description 备注事件，执行AlarmSet中的showNoteDialog方法。
 * 
 */
class NoteClickListener implements View.OnClickListener {
	final AlarmSet outer;

	NoteClickListener(AlarmSet alarmsetthis) {
		this.outer = alarmsetthis;
	}

	public void onClick(View object) {
		outer.showNoteDialog();
	}
}
