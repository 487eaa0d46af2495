/*
 * Shows health food categories with a search box. initViews sets the header, passes search button
 * clicks and item clicks to listener classes that receive this activity, and prepares the list.
 * setupAdapter then binds items to rows showing a name and a count, and HealthFoodLoadTask starts
 * with the same activity, which can fill items through the package-private field.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;

/**
 * Health food categories with a search box.
 */
public class HealthFood extends BaseActivity{
    
	LinearLayout headerLayout;
    private LinearLayout searchContainer;
    AutoCompleteTextView searchBox;
    
    ViewGroup container;
	SimpleAdapter adapter;
    com.zalnelix.phone.android.tangniaobing.utils.HealthApiClient manager;
    private ListView listView;
	ArrayList items = new ArrayList();
    /**
     * Starts as null and is not set in this class.
     */
    String keyword = null;
    

    public void initViews(){
    	setHeaderTitle("健康食品");
    	this.initBackButton();
        
        headerLayout = (LinearLayout)findViewById(R.id.header_layout);
        headerLayout.setVisibility(View.VISIBLE);
        container = (ViewGroup)findViewById(R.id.list_container);
    	
    	this.searchContainer = (LinearLayout)findViewById(R.id.search_container);
    	
    	searchBox = (AutoCompleteTextView)findViewById(R.id.food_search_box);
        searchBox.setHint("食品名称...");
        ImageView searchButton = (ImageView)findViewById(R.id.food_search_button);
        searchButton.setClickable(true);
        // The listener receives this activity, so it can read searchBox and use manager, items and
        // adapter.
        searchButton.setOnClickListener(new HealthFoodSearchClickListener(this));
        
    	listView = (ListView)findViewById(R.id.food_list);
    	listView.setCacheColorHint(Color.TRANSPARENT); 
    	listView.setOnItemClickListener(new HealthFoodItemClickListener(this));
    }
    
	/**
	 * Must run after initViews, because listView is assigned there.
	 */
	public void setupAdapter(){
		adapter = new SimpleAdapter(HealthFood.this, items, R.layout.item_name_count,
				new String[] {"name", "count"}, new int[] {R.id.row_name, R.id.row_count});
		listView.setAdapter(adapter);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_food);
	    manager = com.zalnelix.phone.android.tangniaobing.utils.HealthApiClient.getInstance(this);
        
        initViews();
        setupAdapter();
        // Starts once the adapter is attached, so that rows the task adds to items can be shown.
        new HealthFoodLoadTask(this).execute();
    }

}
