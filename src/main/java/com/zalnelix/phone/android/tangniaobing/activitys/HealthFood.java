package com.zalnelix.phone.android.tangniaobing.activitys;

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
	/**
	 * The adapter reads this same list, so any change must be followed by notifyDataSetChanged.
	 */
	ArrayList items = new ArrayList();
    String keyword = null;
    

    /**
     * Must run after setContentView, because every findViewById here reads that layout.
     * setupAdapter depends on listView being set here.
     */
    public void initViews(){
    	setHeaderTitle("健康食品");
    	this.initBackButton();
        
        headerLayout = (LinearLayout)findViewById(2131427854);
        headerLayout.setVisibility(View.VISIBLE);
        container = (ViewGroup)findViewById(2131428311);
    	
    	this.searchContainer = (LinearLayout)findViewById(2131428067);
    	
    	searchBox = (AutoCompleteTextView)findViewById(2131427722);
        searchBox.setHint("食品名称...");
        ImageView searchButton = (ImageView)findViewById(2131427723);
        searchButton.setClickable(true);
        searchButton.setOnClickListener(new HealthFoodSearchClickListener(this));
        
    	listView = (ListView)findViewById(2131427968);
    	// Octal literal with value 0, giving a transparent cache colour hint.
    	listView.setCacheColorHint(00000000); 
    	listView.setOnItemClickListener(new HealthFoodItemClickListener(this));
    }
    
	public void setupAdapter(){
		adapter = new SimpleAdapter(HealthFood.this, items, 2130903074,
				new String[] {"name", "count"}, new int[] {2131427468, 2131427551});
		listView.setAdapter(adapter);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903169);
	    manager = com.zalnelix.phone.android.tangniaobing.utils.HealthApiClient.getInstance(this);
        
        initViews();
        setupAdapter();
        // The categories load only after the adapter is attached to listView.
        new HealthFoodLoadTask(this).execute();
    }

}
