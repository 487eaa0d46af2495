/*
 * Loads the top-level share groups for ShareDisableIndex off the UI thread and appends them to
 * activity.groups. Each new group gets a one-row placeholder child list, so the expandable list
 * can show the group before its real children are fetched. The placeholder's name equals
 * activity.loadingText, and ShareGroupClickListener checks for that name to decide whether to run
 * LoadShareChildrenTask.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

class LoadShareListTask extends AsyncTask<String, Void, ArrayList<HashMap<String,String>>> {
	
	final ShareDisableIndex activity;
    
	LoadShareListTask(ShareDisableIndex activity){
    	this.activity = activity;
    }
    
	@Override
	protected ArrayList<HashMap<String, String>> doInBackground(String... urls) {
		return loadShareList(urls);
	}

	@Override
	protected void onPostExecute(
			ArrayList<HashMap<String, String>> list) {
		showShareList(list);
	}
	
	protected ArrayList<HashMap<String, String>> loadShareList(String... urls) {
		
		// An empty userId asks for the general groups; any other value asks for that user's
		// groups.
		if (activity.userId.equals("") || activity.userId == null) {
			return activity.apiClient.getShareGroups();
		} else {
			return activity.apiClient.getUserShareGroups(activity.userId);
		}

	}
	
	protected void showShareList(
			ArrayList<HashMap<String, String>> items) {
		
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
		
		if (items != null && items.size() != 0) {
			
			// A first row whose "name" is the text "null" means the user has nothing set up. In
			// that case nothing is added, and a long toast asks the user to set it up under "more"
			// first.
			if(!(items.get(0).get("name").equals("null"))){

				activity.groups.addAll(items);
				int count = items.size(); 
			
				// One placeholder list per new group keeps children index-aligned with groups:
				// with 3 groups already present and 2 arriving, children gains entries 3 and 4.
				for (int j = 0; j < count; j++) {
					
					HashMap<String, String> row = new HashMap<String, String>();
					final ArrayList<HashMap<String, String>> cArr = new ArrayList<HashMap<String, String>>();
					row.put("name", activity.loadingText);
					cArr.add(row);
					activity.children.add(cArr);
				}

				activity.adapter.notifyDataSetChanged();
				activity.loadingLayout.setVisibility(View.GONE);
			}else{
				Toast.makeText(activity, "您尚无定制信息请先在“更多”中定制信息", Toast.LENGTH_LONG).show();
			}
		}

	
	}

}
