/*
 * Opens FavoriteList for the tapped row of MyfavIndexActivity's list. The row's whole map is
 * passed as the "data" extra; HashMap is Serializable, so it goes in as a Serializable extra.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class MyfavItemClickListener implements AdapterView.OnItemClickListener {
	
	final MyfavIndexActivity activity;
	
	MyfavItemClickListener(MyfavIndexActivity activity){
		this.activity       = activity;
	}
	

	public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
		
		@SuppressWarnings("unchecked")
		HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
		Intent intent = new Intent(activity, FavoriteList.class);
		
		intent.putExtra("data", item );
		activity.startActivity(intent);
	}
	
	

}
