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
		convertView = super.getView(position, convertView, parent);

		// The pairs are textView1/doctorname for hdf_name, textView3/majait for hdf_zhicheng,
		// textView5/doctortit for hdf_yyksname, and textView7/shaiclist for hdf_shanchang.
		TextView tv_1 = (TextView) convertView.findViewById(R.id.textView1);
		TextView tv_2 = (TextView) convertView.findViewById(R.id.doctorname);
		TextView tv_3 = (TextView) convertView.findViewById(R.id.textView3);
		TextView tv_4 = (TextView) convertView.findViewById(R.id.majait);
		TextView tv_5 = (TextView) convertView.findViewById(R.id.textView5);
		TextView tv_6 = (TextView) convertView.findViewById(R.id.doctortit);
		TextView tv_7 = (TextView) convertView.findViewById(R.id.textView7);
		TextView tv_8 = (TextView) convertView.findViewById(R.id.shaiclist);

		// A recycled row shows every pair again; then a row whose hdf_zhicheng is "" hides
		// textView3 and majait.
		for (TextView tv : new TextView[] { tv_1, tv_2, tv_3, tv_4, tv_5, tv_6, tv_7, tv_8 })
			tv.setVisibility(View.VISIBLE);
		if ((selectItem.get("hdf_name") == null)
				|| (((String) selectItem.get("hdf_name")).equals(""))) {
			tv_1.setVisibility(View.GONE);
			tv_2.setVisibility(View.GONE);
		}
		if ((selectItem.get("hdf_zhicheng") == null)
				|| (((String) selectItem.get("hdf_zhicheng")).equals(""))) {
			tv_3.setVisibility(View.GONE);
			tv_4.setVisibility(View.GONE);
		}
		if ((selectItem.get("hdf_yyksname") == null)
				|| (((String) selectItem.get("hdf_yyksname")).equals(""))) {
			tv_5.setVisibility(View.GONE);
			tv_6.setVisibility(View.GONE);
		}
		if ((selectItem.get("hdf_shanchang") == null)
				|| (((String) selectItem.get("hdf_shanchang")).equals(""))) {
			tv_7.setVisibility(View.GONE);
			tv_8.setVisibility(View.GONE);
		}
		return convertView;
	}
}
