/*
 * List adapter for past assessment records that binds each row through SimpleAdapter and connects
 * the row's delete icon to removal of that row.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.zalnelix.phone.android.tangniaobing.R;

import java.util.List;

/**
 * 历史评估记录适配器。
 * <br/>
 */
class HistoryAdapter extends SimpleAdapter {

	final History history;

	HistoryAdapter(History history, Context context, List data,
						  int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		this.history = history;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		ImageView iv = (ImageView) v.findViewById(R.id.delete_his);
		// Rows are recycled, so the position tag and listener are reset on every bind and the icon
		// always points at the row now shown.
		iv.setTag(position);
		iv.setOnClickListener(new HistoryDeleteListener(this));
		return v;
	}

}
