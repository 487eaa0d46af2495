/*
 * Binds the share rows of ShareSecondActivity with SimpleAdapter, then rewrites the sex column
 * from its code.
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

class ShareItemAdapter extends SimpleAdapter {

	@SuppressWarnings("unused")
	final ShareSecondActivity activity;

	@SuppressWarnings("rawtypes")
	ShareItemAdapter(ShareSecondActivity activity, Context context,
			List data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to);
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		HashMap<String,String> item=(HashMap<String,String> )getItem(position);
		
		// The superclass binds every from/to pair first, so the sex text set below overwrites the
		// raw bound value.
		View view = super.getView(position, convertView, parent);
		
		TextView tvSex    = (TextView) view.findViewById(R.id.sexTextView);
		
		
		 // "0" shows 女 (female) and "1" shows 男 (male); any other or missing value keeps what
		 // SimpleAdapter bound.
		 if(item.get("sex")!=null && item.get("sex").equals("0")){
				tvSex.setText("女");
			}
		 if(item.get("sex")!=null &&item.get("sex").equals("1")){
				tvSex.setText("男");
			}
		
		
		
		return view;
	}
}
