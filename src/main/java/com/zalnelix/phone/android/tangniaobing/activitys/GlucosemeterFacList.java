package com.zalnelix.phone.android.tangniaobing.activitys;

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
    ArrayList items = new ArrayList();
	private ListView listView;
	
	
	private void setupAdapter() {
		adapter = new SimpleAdapter(GlucosemeterFacList.this, items, 2130903074,
				new String[] {"name", "count"}, new int[] {2131427468, 2131427551});
		listView.setAdapter(adapter);
	}

	public void initViews(){
		setHeaderTitle("血糖仪厂家");
		this.initBackButton();
        
        headerLayout = (LinearLayout)findViewById(2131427854);
        headerLayout.setVisibility(View.VISIBLE);
        container = (ViewGroup)findViewById(2131428311);
        
    	listView = (ListView)findViewById(2131428048);
    	// 00000000 is an octal literal whose value is 0, a transparent cache colour hint.
    	listView.setCacheColorHint(00000000); 
    	
    	listView.setOnItemClickListener(new GlucosemeterFacListItemClickListener(this));
	}
	
	  @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    manager = com.zalnelix.phone.android.tangniaobing.utils.HealthApiClient.getInstance(this);
	    setContentView(2130903197);
	    
        initViews();
        
        setupAdapter();
        
        // setupAdapter runs after initViews because it needs listView. The load task starts last,
        // once the adapter is attached.
        new FacListLoadTask(this).execute();
	}
}
