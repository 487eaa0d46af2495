/*
 * Opens ShareSecondActivity for a tapped child of the ShareDisableIndex list. The group's "id"
 * goes in as "one_id" and the child's "id" as "teo_id". Both are read by position from the
 * activity's parallel groups and children lists, so those lists must stay aligned with the
 * adapter.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;

class ShareChildClickListener implements ExpandableListView.OnChildClickListener{

	final ShareDisableIndex activity;
    
    ShareChildClickListener(ShareDisableIndex activity){
    	this.activity = activity;
    }
    
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// 检查子项数量
		ExpandableListAdapter adapter = activity.adapter;
		
		if (adapter.getChildrenCount(groupPosition) > 0) {
			Intent intent = new Intent(activity,ShareSecondActivity.class);
			
			HashMap<String,String> row = activity.groups.get(groupPosition);
			String groupId = row.get("id");
			intent.putExtra("one_id", groupId);
			
			ArrayList<HashMap<String,String>>  childRows = activity.children.get(groupPosition);

			HashMap<String,String>   child = childRows.get(childPosition);
			String childId = child.get("id");
			intent.putExtra("teo_id", childId);
			
			activity.startActivity(intent);
		
		}

		
		// Returning false leaves the click unconsumed for the list view.
		return false;
	}
	
}
