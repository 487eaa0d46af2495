/*
 * Click handler tied to one time field. It keeps the TextView and position given at construction
 * and passes both to MedAlarmSecond.showTimePicker, whichever view reports the click.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.view.View;
import android.widget.TextView;

class TimeFieldClickListener implements View.OnClickListener {
	private final TextView view;
	final MedAlarmSecond second;
	private final int position;

	TimeFieldClickListener(MedAlarmSecond medAlarmSecond, TextView tv, int position) {
		this.second = medAlarmSecond;
		this.view=tv;
		this.position=position;
	}


	@Override
	public void onClick(View v) {
		second.showTimePicker(view, position);
	}

}
