/*
 * Wraps SimpleAdapter so that every row it builds hides its row_image view, leaving only the bound
 * text fields visible. The constructor stores the owning FavoriteList, and getView relies on each
 * row layout containing row_image.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.List;

/**
 * List adapter for glucometer favorites; hides the image of each row.
 */
class FavoriteHealthAdapter extends SimpleAdapter {

	final FavoriteList owner;
	
	FavoriteHealthAdapter(
			FavoriteList activity,Context context, List data,
			int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
		
		this.owner = activity;
	}
	
	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		
		((ImageView)view.findViewById(R.id.row_image)).setVisibility(View.GONE);
		return view;
	}

	
	
}
