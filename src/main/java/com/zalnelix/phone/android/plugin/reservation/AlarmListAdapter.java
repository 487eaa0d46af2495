/*
 * Fills each alarm row and wires its three detail buttons. Once the base adapter binds a row, its
 * three text views hold the hospital, doctor and department ids. Those ids are copied into
 * ResAlarmIndex fields, replaced on screen by fixed labels, and stored as tags on the matching
 * buttons. The activity fields are overwritten on every call, so they describe only the row drawn
 * last.
 */
package com.zalnelix.phone.android.plugin.reservation;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelix.phone.android.plugin.reservation.data.SimpleListAdapter;

import java.util.List;

/**
 * 闹铃列表适配器
 * 
 * 
 */
class AlarmListAdapter extends SimpleListAdapter {
    final ResAlarmIndex indexActivity;

    AlarmListAdapter(ResAlarmIndex indexActivity, Context context, List list,
	    int resource, String[] from, int[] to) {
	super(context, list, resource, from, to);
	this.indexActivity = indexActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	// The base SimpleListAdapter inflates or reuses the row and binds its data before the ids are
	// read below.
	View contentView = super.getView(position, convertView, parent);
	indexActivity.nameText = (TextView) contentView
		.findViewById(indexActivity.reservationRepository.getResourceId("id",
			"textView1"));
	indexActivity.doctorText = (TextView) contentView
		.findViewById(indexActivity.reservationRepository.getResourceId("id",
			"textView2"));
	indexActivity.departmentText = (TextView) contentView
		.findViewById(indexActivity.reservationRepository.getResourceId("id",
			"textView3"));

	indexActivity.hospitalLabel = (TextView) contentView
		.findViewById(indexActivity.reservationRepository.getResourceId("id",
			"hospital_TextView"));
	indexActivity.hospitalText = (TextView) indexActivity
		.findViewById(indexActivity.reservationRepository.getResourceId("id",
			"hospital_TextView"));
	indexActivity.departmentLabel = (TextView) indexActivity
		.findViewById(indexActivity.reservationRepository.getResourceId("id",
			"departments_TextView"));

	Log.i("运行了", " ...................");

	// The ids must be read here, before the setText calls below replace the texts with labels;
	// read any later, they would return the labels instead.
	indexActivity.hospitalId = indexActivity.nameText.getText().toString();
	indexActivity.doctorId = indexActivity.doctorText.getText().toString();
	indexActivity.departmentId = indexActivity.departmentText.getText()
		.toString();

	Log.i("科室的ID~~", indexActivity.departmentText.getText().toString());

	indexActivity.nameText.setText("预约医院");
	indexActivity.doctorText.setText("预约医生");
	indexActivity.departmentText.setText("预约科室");
	// The hospital page address puts the hospital id between a fixed prefix and ".html"; for id 12
	// the address ends in "yy12.html".
	indexActivity.hospitalUrl = "http://image.clinic.example/image/haodaifu/yyhtml/yy"
		+ indexActivity.hospitalId + ".html";
	Log.i("url", indexActivity.hospitalUrl);

	indexActivity.hospitalButton = (ImageView) contentView
		.findViewById(indexActivity.reservationRepository.getResourceId("id",
			"hospital_btn"));

	// Each button keeps its own row's page or id, since the activity's fields hold the last row
	// drawn.
	indexActivity.hospitalButton.setTag(indexActivity.hospitalUrl);
	indexActivity.hospitalButton
		.setOnClickListener(new HospitalDetailClickListener(this));

	indexActivity.departmentButton = (ImageView) contentView
		.findViewById(indexActivity.reservationRepository.getResourceId("id",
			"department_btn"));
	// The department and doctor buttons carry only the raw id; their listeners build the full
	// address when clicked.
	indexActivity.departmentButton.setTag(indexActivity.departmentId);

	indexActivity.departmentButton
		.setOnClickListener(new DepartmentDetailClickListener(this));

	indexActivity.doctorButton = (ImageView) contentView
		.findViewById(indexActivity.reservationRepository.getResourceId("id",
			"doctor_btn"));
	indexActivity.doctorButton.setTag(indexActivity.doctorId);
	indexActivity.doctorButton
		.setOnClickListener(new DoctorDetailClickListener(this));

	return contentView;
    }

}
