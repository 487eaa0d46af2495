/*
 * Renders each doctor row by first letting SimpleAdapter bind the mapped values, then hiding each
 * label-and-value pair whose HashMap entry is null or empty. Every pair is made visible again
 * before the checks, because convertView may be a recycled row that an earlier item left partly
 * hidden. The HospitalDetails passed in is only stored, and the row logic reads nothing from it.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;

import java.util.HashMap;
import java.util.List;

/**
 * Doctor list adapter that hides a label and its value when the row's field is null or empty.
 */
class DoctorListAdapter extends SimpleAdapter {
	final HospitalDetails details;

	DoctorListAdapter(HospitalDetails details, Context context,
			List data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		this.details = details;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		/* 数据来源 */
		HashMap<String, String> selectItem = (HashMap<String, String>) getItem(position);
		// Binding happens here, before the lookups, so the TextViews found below already hold this
		// row's text and only their visibility is left to set.
		convertView = super.getView(position, convertView, parent);

		// The pairs are textView1/doctorname for hdf_name, textView3/majait for hdf_zhicheng,
		// textView5/doctortit for hdf_yyksname, and textView7/shaiclist for hdf_shanchang.
		TextView nameLabel = (TextView) convertView.findViewById(R.id.textView1);
		TextView nameText = (TextView) convertView.findViewById(R.id.doctorname);
		TextView titleLabel = (TextView) convertView.findViewById(R.id.textView3);
		TextView titleText = (TextView) convertView.findViewById(R.id.majait);
		TextView departmentLabel = (TextView) convertView.findViewById(R.id.textView5);
		TextView departmentText = (TextView) convertView.findViewById(R.id.doctortit);
		TextView skillLabel = (TextView) convertView.findViewById(R.id.textView7);
		TextView skillText = (TextView) convertView.findViewById(R.id.shaiclist);

		// A recycled row shows every pair again; then a row whose hdf_zhicheng is "" hides
		// textView3 and majait.
		for (TextView tv : new TextView[] { nameLabel, nameText, titleLabel, titleText,
				departmentLabel, departmentText, skillLabel, skillText })
			tv.setVisibility(View.VISIBLE);
		// Only null and the exact empty string hide a pair; a value made of spaces still shows, as
		// a blank-looking label and value.
		if ((selectItem.get("hdf_name") == null)
				|| (((String) selectItem.get("hdf_name")).equals(""))) {
			nameLabel.setVisibility(View.GONE);
			nameText.setVisibility(View.GONE);
		}
		if ((selectItem.get("hdf_zhicheng") == null)
				|| (((String) selectItem.get("hdf_zhicheng")).equals(""))) {
			titleLabel.setVisibility(View.GONE);
			titleText.setVisibility(View.GONE);
		}
		if ((selectItem.get("hdf_yyksname") == null)
				|| (((String) selectItem.get("hdf_yyksname")).equals(""))) {
			departmentLabel.setVisibility(View.GONE);
			departmentText.setVisibility(View.GONE);
		}
		if ((selectItem.get("hdf_shanchang") == null)
				|| (((String) selectItem.get("hdf_shanchang")).equals(""))) {
			skillLabel.setVisibility(View.GONE);
			skillText.setVisibility(View.GONE);
		}
		return convertView;
	}
}
