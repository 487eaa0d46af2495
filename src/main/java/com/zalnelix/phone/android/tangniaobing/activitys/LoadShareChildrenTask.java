/*
 * Fetches the child rows of one group in the ShareDisableIndex expandable list off the UI thread,
 * then puts them into that group on the UI thread. The group index arrives as a decimal string in
 * params[0] and is parsed in loadChildren. It is kept in groupPosition so that showChildren knows
 * which entry of activity.children to refill.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

class LoadShareChildrenTask extends AsyncTask<String, Void, ArrayList<HashMap<String,String>>> {
	
	
	int groupPosition;

	final ShareDisableIndex activity;
    
	LoadShareChildrenTask(ShareDisableIndex activity){
    	this.activity = activity;
    }
    
	@Override
	protected ArrayList<HashMap<String, String>> doInBackground(String... params) {
		return loadChildren(params);
	}

	@Override
	protected void onPostExecute(
			ArrayList<HashMap<String, String>> list) {
		showChildren(list);
	}
	
	protected ArrayList<HashMap<String, String>> loadChildren(String... params) {
		
		this.groupPosition=Integer.parseInt(params[0]);
		
		// An empty userId asks for the shared children of the group's "id"; any other userId asks
		// for that user's children of the same group.
		if (activity.userId.equals("") || activity.userId == null) {	
			return activity.apiClient.getShareChildren(activity.groups.get(groupPosition).get("id")); 
		} else {
			return activity.apiClient.getUserShareChildren(activity.userId, activity.groups.get(groupPosition).get("id"));
		}

	}
	
	protected void showChildren(ArrayList<HashMap<String, String>> items) {
		
		// True when items is null or empty; the empty view is shown, and loading hidden, only if
		// the activity has no groups at all.
		if (items == null||(!(items==null||items.size()!=0))) {

			if (activity.groups.size() == 0) {
				activity.loadingLayout.setVisibility(View.GONE);

				activity.emptyView.setVisibility(View.VISIBLE);
			} else {
				activity.emptyView.setVisibility(View.GONE);
			}

		} else {
			activity.emptyView.setVisibility(View.GONE);
		}

		// The group's existing child list is cleared and refilled in place, which replaces its
		// loadingText placeholder row.
		if (items != null && items.size() != 0) {
			
			activity.children.get(groupPosition).clear();
			activity.children.get(groupPosition).addAll(items);
			   	
			activity.adapter.notifyDataSetChanged();

		}
		
	}

}
