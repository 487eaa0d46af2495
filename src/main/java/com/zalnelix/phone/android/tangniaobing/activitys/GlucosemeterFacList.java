/*
 * Lists glucometer makers, each with a name and a count. onCreate gets the shared HealthApiClient,
 * sets the layout, finds the list in initViews and binds an adapter over the still-empty items. It
 * then starts FacListLoadTask, which receives this activity. initViews must run before
 * setupAdapter, because setupAdapter uses listView.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;

/**
 * 血糖仪厂家列表界面
 * 
 */
public class GlucosemeterFacList extends  BaseActivity  {
    
	LinearLayout headerLayout;
    ViewGroup container;
	SimpleAdapter adapter;
    com.zalnelix.phone.android.tangniaobing.utils.HealthApiClient manager;
    /**
     * Backing list of the adapter, filled after onCreate through the package-private field.
     */
    ArrayList items = new ArrayList();
	private ListView listView;
	
	
	/**
	 * Each row's "name" and "count" map values go into row_name and row_count.
	 */
	private void setupAdapter() {
		adapter = new SimpleAdapter(GlucosemeterFacList.this, items, R.layout.item_name_count,
				new String[] {"name", "count"}, new int[] {R.id.row_name, R.id.row_count});
		listView.setAdapter(adapter);
	}

	public void initViews(){
		setHeaderTitle("血糖仪厂家");
		this.initBackButton();
        
        headerLayout = (LinearLayout)findViewById(R.id.header_layout);
        headerLayout.setVisibility(View.VISIBLE);
        container = (ViewGroup)findViewById(R.id.list_container);
        
    	listView = (ListView)findViewById(R.id.list_view);
    	listView.setCacheColorHint(Color.TRANSPARENT); 
    	
    	// The click listener gets this activity, so it can read items for the tapped position.
    	listView.setOnItemClickListener(new GlucosemeterFacListItemClickListener(this));
	}
	
	  @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    manager = com.zalnelix.phone.android.tangniaobing.utils.HealthApiClient.getInstance(this);
	    setContentView(R.layout.glucosemeter_list);
	    
        initViews();
        
        setupAdapter();
        
        new FacListLoadTask(this).execute();
	}
}
