/*
 * Shows a paged list of glucometer models for the maker named by the "name" extra. onCreate reads
 * the extra, builds the header, list and "load more" footer, binds the adapter and starts
 * GlucoseInfoLoadTask. Scroll and item click handling go to listener classes that receive this
 * activity. The footer switches between its loading and "load more" states through its children's
 * tags.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 血糖仪列表界面
 * 
 */
public class GlucosemeterInfoActivity extends  BaseActivity  {
  
    LinearLayout headerLayout;
    ViewGroup container;
   
	com.zalnelix.phone.android.tangniaobing.utils.HealthApiClient manager;
	ArrayList items = new ArrayList();
	private LinearLayout footerLayout;
	private ListView listView;
	
    /**
     * Stays null if the "name" extra is missing, and then the header reads "血糖仪列表:null" through
     * string concatenation.
     */
    String title = null;
    /**
     * Page counter that starts at 0; this class never changes it.
     */
    int pageNo = 0;
    
    public void readIntent(){
    	title = getIntent().getStringExtra("name");
    }
    
  	/**
  	 * Unlike the favorites list, this adapter binds the "img" value to row_image, so the picture
  	 * stays.
  	 */
  	com.zalnelix.phone.android.tangniaobing.adapters.GlucoseInfoAdapter adapter;
	public void setupAdapter(){
		adapter = new com.zalnelix.phone.android.tangniaobing.adapters.GlucoseInfoAdapter(GlucosemeterInfoActivity.this, items, R.layout.picture_list_row,
				new String[] {"img", "index_20_type", "index_20_factory"}, 
				new int[] {R.id.row_image, R.id.row_title, R.id.row_subtitle}
				);
		listView.setAdapter(adapter);
	}

	public void initViews(){
		
		setHeaderTitle("血糖仪列表:"+title);
		this.initBackButton();
        
        headerLayout = (LinearLayout)findViewById(R.id.header_layout);
        headerLayout.setVisibility(View.VISIBLE);
        container = (ViewGroup)findViewById(R.id.list_container);
        
    	listView = (ListView)findViewById(R.id.list_view);
    	listView.setCacheColorHint(Color.TRANSPARENT); 
        
        // The footer's children carry the tags "loading", "loadingbar" and "loadmore", which
        // showLoading and hideLoading look up.
        footerLayout = new LinearLayout(this);
        footerLayout.setBackgroundResource(R.drawable.list_footer_background);
        footerLayout.setTag("footer");
        footerLayout.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        footerLayout.setGravity(Gravity.CENTER);
        
        
        TextView moreTextView = new TextView(this);
        moreTextView.setVisibility(View.VISIBLE);
        moreTextView.setTag("loadmore");
        moreTextView.setText("加载更多");
        moreTextView.setGravity(Gravity.CENTER);
        moreTextView.setTextColor(Color.BLACK);
        moreTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        moreTextView.setPadding(10, 20, 10, 20);
        
        TextView textView = new TextView(this);
        textView.setTag("loading");
        textView.setText(R.string.list_footer_loading);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(10, 20, 10, 20);
        
        
        ProgressBar bar = new ProgressBar(this);
        bar.setTag("loadingbar");
        bar.setLayoutParams(new AbsListView.LayoutParams(36, 36));
        
        footerLayout.addView(bar);
        footerLayout.addView(moreTextView);
        footerLayout.addView(textView);
        // The footer is added here, before setupAdapter calls setAdapter, because ListView on
        // older Android accepts footers only before an adapter is set.
        listView.addFooterView(footerLayout,null,true);
        
        listView.setOnScrollListener(new GlucosemeterScrollListener(this));
        listView.setOnItemClickListener(new GlucosemeterItemClickListener(this));
	}
	
	/**
	 * There is no null check, so this method and showLoading may only run after initViews has
	 * created footerLayout.
	 */
	protected void hideLoading() {
		footerLayout.findViewWithTag("loading").setVisibility(View.GONE);
		footerLayout.findViewWithTag("loadingbar").setVisibility(View.GONE);
		footerLayout.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
	}
	
	protected void showLoading() {
		footerLayout.findViewWithTag("loading").setVisibility(View.VISIBLE);
		footerLayout.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
		footerLayout.findViewWithTag("loadmore").setVisibility(View.GONE);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.glucosemeter_list);
	    
		manager = com.zalnelix.phone.android.tangniaobing.utils.HealthApiClient.getInstance(this);
	    
	    // readIntent must come first, because initViews puts title into the header.
	    this.readIntent();
        initViews();
        setupAdapter();
        new GlucoseInfoLoadTask(this).execute();
	}
}
