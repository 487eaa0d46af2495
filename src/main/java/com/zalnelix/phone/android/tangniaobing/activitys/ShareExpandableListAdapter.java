/*
 * Builds the expandable list adapter for ShareDisableIndex. Every argument goes straight to
 * SimpleExpandableListAdapter, which binds the groupFrom keys of each group map and the childFrom
 * keys of each child map to the given view ids.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import java.util.List;

class ShareExpandableListAdapter extends SimpleExpandableListAdapter {

	@SuppressWarnings("unused")
	final ShareDisableIndex activity;

	@SuppressWarnings("rawtypes")
	ShareExpandableListAdapter(ShareDisableIndex activity, Context context,
			List groupData, int expandedGroupLayout,
			int collapsedGroupLayout, String[] groupFrom, int[] groupTo,
			List childData, int childLayout, String[] childFrom,
			int[] childTo) {
		
		super(context, groupData, expandedGroupLayout, collapsedGroupLayout, groupFrom, groupTo, childData, childLayout, 
				childFrom, childTo);
		
		this.activity = activity;
	}
}
