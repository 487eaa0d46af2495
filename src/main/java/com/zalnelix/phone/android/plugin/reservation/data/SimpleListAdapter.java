/*
 * SimpleAdapter builds or recycles each row, and then eight text views are overwritten from the
 * row's AlarmInfo. Each view is looked up by resource name through ReservationRepository.
 */
package com.zalnelix.phone.android.plugin.reservation.data;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.plugin.reservation.bean.AlarmInfo;

import java.util.List;
import java.util.Map;

/**
 * 预约提醒列表的行：由每项 map 中 "alarmInfo" 的 AlarmInfo 填写。textView1 到 textView3
 * 放医院、医生、科室的 id，供 AlarmListAdapter 读取。
 */
public class SimpleListAdapter extends SimpleAdapter {
	private final ReservationRepository repository;

	public SimpleListAdapter(Context context, List<? extends Map<String, ?>> data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		repository = ReservationRepository.getInstance(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// super.getView does the inflating and view recycling. Any from/to binding it applies is
		// replaced right after by the texts set here.
		View view = super.getView(position, convertView, parent);
		AlarmInfo info = (AlarmInfo) ((Map) getItem(position)).get("alarmInfo");
		// Date and time are joined with a space. Under Java string concatenation, a null date or
		// time shows as the word null.
		setText(view, "date_TextView", info.alarm_date + " " + info.alarm_time);
		setText(view, "hospital_TextView", info.hospital);
		setText(view, "departments_TextView", info.departments);
		setText(view, "doctor_TextView", info.doctor);
		setText(view, "is_open_TextView", info.is_open);
		setText(view, "textView1", info.hospital_id);
		setText(view, "textView2", info.doctor_id);
		setText(view, "textView3", info.department_id);
		return view;
	}

	/**
	 * Every call resolves the id by name again. A name missing from the layout makes findViewById
	 * return null, and setText then throws.
	 */
	private void setText(View row, String id, String text) {
		((TextView) row.findViewById(repository.getResourceId("id", id))).setText(text);
	}
}
