/*
 * Loads a group's children lazily when the group is tapped in ShareDisableIndex. A group with no
 * child list, or whose first child is still the loadingText placeholder, starts
 * LoadShareChildrenTask with the position as a string. Returning false lets the list expand the
 * group as usual.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;

class ShareGroupClickListener implements ExpandableListView.OnGroupClickListener{

	final ShareDisableIndex activity;
    
    ShareGroupClickListener(ShareDisableIndex activity){
    	this.activity = activity;
    }
    
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		
		ArrayList<HashMap<String, String>> children=activity.children.get(groupPosition);
		
		if(children==null||activity.loadingText.equals(children.get(0).get("name"))){
			new LoadShareChildrenTask(activity).execute(groupPosition+"");
		}
	
		return false;
	}


}
