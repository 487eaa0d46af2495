/*
 * Rebuilds countLayout from valueList each time the time setting is tapped. It inflates one
 * med_alarm_time_item per dose and hands each row, with its dose index, to
 * MedAlarmSecond.bindValueClickListener.
 */
package com.zalnelix.phone.android.plugin.medication;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows one row per dose of the day under the time setting; tapping a row picks its time.
 */
class TimesetClickListener implements View.OnClickListener {
	final MedAlarmSecond second;

	TimesetClickListener(MedAlarmSecond medAlarmSecond) {
		this.second = medAlarmSecond;
	}

	@Override
	public void onClick(View v) {
		// An empty valueList builds no rows; a toast is shown instead.
		if (second.valueList.size() == 0) {
			Toast.makeText(second, "请设置服药次数", Toast.LENGTH_SHORT).show();
			return;
		}
		// Old rows are removed first, so repeated taps don't stack duplicate rows.
		second.countLayout.removeAllViews();
		for (int i = 0; i < second.valueList.size(); i++) {
			View row = second.getLayoutInflater().inflate(
					second.medicationHelper.getResourceId(second.context, "layout", "med_alarm_time_item"),
					second.countLayout, false);
			((TextView) row.findViewById(second.medicationHelper.getResourceId(second.context, "id", "dose_label")))
					.setText("第" + (i + 1) + "次");
			TextView timeView = (TextView) row.findViewById(
					second.medicationHelper.getResourceId(second.context, "id", "dose_time"));
			String value = (String) second.valueList.get(i);
			timeView.setText(value.equals("null") ? "点击设置时间" : value);
			second.bindValueClickListener(row, timeView, i);
			second.countLayout.addView(row);
		}
		second.countLayout.setVisibility(View.VISIBLE);
	}
}
