/*
 * Feeds a grid of four answer cells. Each cell shows the letter that the activity's letterIndices
 * entry picks for its position, or "N" when the entry is -1. A cell is inflated and sized only
 * when no recycled view is given. Every bind sets the text and a fresh listener that reports the
 * tapped letter to the activity.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.plugin.eyesight.resource.ResourceHelper;

/**
 * GridView视图适配器，显示待选字母
 */
class LetterGridAdapter extends BaseAdapter {
	final EyesightTestActivity activity;

	LetterGridAdapter(EyesightTestActivity eyesightTestActivity) {
		activity = eyesightTestActivity;
	}

	public int getCount() {
		// The count is fixed at four, so letterIndices must hold at least four entries.
		return 4;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup viewGroup) {
		View view = convertView;
		if (convertView == null) {
			view = activity.inflater.inflate(ResourceHelper.getResourceId(
					activity.getApplicationContext(), "layout", "grid_view_item"), null);
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
					(int) (134F * activity.widthScale),
					(int) (134F * activity.heightScale));
			view.setLayoutParams(layoutParams);
			TextView txt = (TextView) view.findViewById(ResourceHelper.getResourceId(
					activity.getApplicationContext(), "id", "txt_grid_letter"));

		}

		String title = "";
		int letter = activity.letterIndices[position];
		if (letter != -1) {
			title = EyesightTestActivity.LETTERS[letter];
		} else {
			// 无字母时显示N
			title = "N";
		}

		TextView letterView = (TextView) view.findViewById(ResourceHelper
				.getResourceId(activity.getApplicationContext(), "id",
						"txt_grid_letter"));
		letterView.setText(title);

		view.setOnClickListener(new LetterClickListener(this));
		return view;
	}
}
