/*
 * Lists foods for the category or search passed in the launching Intent, one row per entry showing
 * its "st_12_name" value. onCreate reads the "type" and "name" extras, builds the list with a
 * load-more footer, binds a SimpleAdapter to the items list, then starts a FoodSearchTask with
 * this activity. The footer switches between a "加载更多" prompt and a spinner via showLoadMore and
 * showLoading. Scrolling and row clicks go to listener objects that also receive this activity.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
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
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.utils.HealthApiClient;

import java.util.ArrayList;

public class HealthFoodListActivy extends BaseActivity {
	
    ViewGroup progressContainer;
    LinearLayout listContainer;
    HealthApiClient dataHelper;
    SimpleAdapter adapter;
    private ListView listView;
    private LinearLayout footerLayout;
    
    /**
     * Backing list for the SimpleAdapter. The adapter reads this same object, so rows come only
     * from entries placed in it.
     */
    ArrayList items = new ArrayList();
    String foodName = null;
	String type = null;
	/**
	 * Page counter, starting at 0. No code in this class changes it.
	 */
	int page = 0;

	/**
	 * Either extra may be absent, in which case the matching field stays null. foodName later
	 * becomes the header title.
	 */
	public void readIntentExtras(){
    	Intent intent = getIntent();
    	type = intent.getStringExtra("type");
    	foodName = intent.getStringExtra("name");
    }
    
    public void setupAdapter(){
    	adapter = new SimpleAdapter(this, items, R.layout.health_food_list_row,
    			new String[]{"st_12_name"}, 
    			new int[]{R.id.name } );
    	
    	listView.setAdapter(adapter);
    }
	
    public void initViews(){
    	setHeaderTitle(foodName);
    	initBackButton();
    	
    	listContainer = (LinearLayout) findViewById(R.id.listContainer);
    	listContainer.setVisibility(View.VISIBLE);
    	progressContainer = (ViewGroup) findViewById(R.id.progressContainer);
    	listView = (ListView) findViewById(R.id.health_food_list);
    	listView.setCacheColorHint(Color.TRANSPARENT);
    	
		// The footer holds three children found later by tag: a 36x36 pixel spinner "loadingbar",
		// the "loadmore" prompt and the "loading" text. All three start visible until showLoading
		// or showLoadMore runs.
		footerLayout = new LinearLayout(this);
		footerLayout.setBackgroundResource(R.drawable.list_item_background);
		footerLayout.setTag("footer");
		footerLayout.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		footerLayout.setGravity(Gravity.CENTER);
		TextView loadMoreTextView = new TextView(this);
		loadMoreTextView.setVisibility(View.VISIBLE);
		loadMoreTextView.setTag("loadmore");
		loadMoreTextView.setText("加载更多");
		loadMoreTextView.setGravity(Gravity.CENTER);
		loadMoreTextView.setTextColor(Color.BLACK);
		loadMoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		loadMoreTextView.setPadding(10, 20, 10, 20);
		TextView loadingTextView = new TextView(this);
		loadingTextView.setTag("loading");
		loadingTextView.setText(R.string.loadshow_tip);
		loadingTextView.setGravity(Gravity.CENTER);
		loadingTextView.setTextColor(Color.BLACK);
		loadingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		loadingTextView.setPadding(10, 20, 10, 20);
		ProgressBar progressBar = new ProgressBar(this);
		progressBar.setTag("loadingbar");
		progressBar.setLayoutParams(new AbsListView.LayoutParams(36, 36));
		footerLayout.addView(progressBar);
		footerLayout.addView(loadMoreTextView);
		footerLayout.addView(loadingTextView);
		// Passing true makes the footer selectable, so taps on it also reach the item click
		// listener, at the position one past the last data row. The footer is added before
		// setupAdapter calls setAdapter, an order that older Android versions require.
		listView.addFooterView(footerLayout, null, true);
    	listView.setOnScrollListener(new HealthFoodListScrollListener(this));
    	listView.setOnItemClickListener(new HealthFoodListItemClickListener(this));
    }
    
    /**
     * Hides the spinner and loading text and shows the prompt. footerLayout must already exist, so
     * this works only after initViews.
     */
    protected void showLoadMore() {
		footerLayout.findViewWithTag("loading").setVisibility(View.GONE);
		footerLayout.findViewWithTag("loadingbar").setVisibility(View.GONE);
		footerLayout.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
	}

    /**
     * The inverse of showLoadMore: the spinner and loading text become visible and the prompt is
     * hidden.
     */
    protected void showLoading() {
		footerLayout.findViewWithTag("loading").setVisibility(View.VISIBLE);
		footerLayout.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
		footerLayout.findViewWithTag("loadmore").setVisibility(View.GONE);
	}


    
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_food_list);
        dataHelper = HealthApiClient.getInstance(this);
        // Order matters here. Extras are read before initViews because the title uses foodName.
        // initViews runs before setupAdapter because listView must exist and the footer must
        // already be added. The search task starts only after the adapter is in place.
        readIntentExtras();
        initViews();
        setupAdapter();
        new FoodSearchTask(this).execute(new String[0]);
    }
	
}
