/*
 * Shows one category of saved favorites as a paged list. The "desc" value of the launching
 * intent's "data" map picks the page source, the row layout and adapter, and the detail screen
 * opened on a tap. onCreate runs bindAdapter, then setupFooter, then loadData, and the loader from
 * bindAdapter appends each page to the shared items list. Coming back from a detail screen clears
 * the list and reloads from row 0, so changes made there show up.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists one category of saved favorites, chosen by the "desc" entry of the passed data.
 */
public class FavoriteList extends BaseActivity {
	
	/**
	 * Marks detail screens started by openDetail; onActivityResult reloads the list only for this
	 * code.
	 */
	private final static int REQUEST_DETAIL = 1000;
	
	/**
	 * Map passed in the intent. Its "desc" entry is read again by every bindAdapter and openDetail
	 * call, and toString throws NullPointerException if it is missing.
	 */
	private HashMap itemData;
	private String[] columnKeys;
	
	/**
	 * Backing list shared by the adapter and the loader. Every adapter built in bindAdapter gets
	 * this same instance, so rows appended here appear after notifyDataSetChanged.
	 */
	ArrayList items = new ArrayList();
	private ListView listView;
	
	private com.zalnelix.phone.android.tangniaobing.utils.ListLoadTask loadTask = null;
	private LinearLayout footerView = null;
	SimpleAdapter adapter = null;
	/**
	 * Set by the loader after each page and becomes false when a page comes back null or empty.
	 */
	boolean hasMore = true;
	
	private com.zalnelix.phone.android.tangniaobing.utils.PageLoader pageLoader = null;
	/**
	 * Row offset handed to each load task; this class only ever sets it back to 0.
	 */
	int startRow=0;
	
	/**
	 * Compares desc with the six category labels and builds an intent for the matching detail
	 * screen, carrying the row map and flag "fav". An unmatched desc leaves intent null, so
	 * nothing is started.
	 */
	void openDetail(HashMap amap){
		String desc = itemData.get("desc").toString();
		Intent intent = null;
		if("病例收藏".equals(desc)){
			intent = new Intent(this, ShareinfoDetail.class);
			intent.putExtra("data", amap);
			intent.putExtra("flag", "fav");
		}
		if("健康食品收藏".equals(desc)){
			intent = new Intent(this, HealthFoodInfo.class);
			intent.putExtra("data", amap);
			intent.putExtra("flag", "fav");
		}
		if("血糖仪收藏".equals(desc)){
			intent = new Intent(this, GlucosemeterActivity.class);
			intent.putExtra("data", amap);
			intent.putExtra("flag", "fav");
		}
		if("药品收藏".equals(desc)){
			intent = new Intent(this, MedicinesDetails.class);
			intent.putExtra("data", amap);
			intent.putExtra("flag", "fav");
		}
		if("医院收藏".equals(desc)){
			intent = new Intent(this, HospitalDetails.class);
			intent.putExtra("data", amap);
			intent.putExtra("flag", "fav");
		}
		if("医生收藏".equals(desc)){
			intent = new Intent(this, Doctorinfo.class);
			intent.putExtra("data", amap);
			intent.putExtra("flag", "fav");
		}
		if(intent!=null)
		startActivityForResult(intent, REQUEST_DETAIL);
	}
	
	/**
	 * Switches the footer to its loading state, then runs a task from loadTask.createTask() with
	 * the current offset and page source. The loader's onLoaded switches the footer back through
	 * hideLoading.
	 */
	final void loadData(){
		showLoading();
		
		loadTask.createTask().execute(startRow, pageLoader);
	}
	
	/**
	 * Builds a new loader, page source and adapter for the category on each call, and every
	 * adapter shares items. If desc matches no label, pageLoader and adapter keep their earlier
	 * values, which are null on the first call.
	 */
	private void bindAdapter(){
		
    	listView = (ListView)findViewById(R.id.favorite_list_view);
    	
    	String desc = itemData.get("desc").toString();
    	
    	loadTask = new FavoriteListLoader(this,desc);
    	
    	if("病例收藏".equals(desc)){
    		pageLoader = com.zalnelix.phone.android.tangniaobing.utils.ShareinfoFavoriteStore.create(this);
    		
    		// Only the case category keeps its keys in columnKeys; the other branches pass their
    		// keys inline.
    		columnKeys = new String[]{"title","one_cate_name", "two_cate_name", "time"};
    		adapter = new SimpleAdapter(FavoriteList.this, items, R.layout.favorite_shareinfo_row, columnKeys, new int[] {R.id.row_name, R.id.share_row_date, R.id.share_row_disease, R.id.share_row_department});
    	}
    	if("健康食品收藏".equals(desc)){
    		pageLoader = com.zalnelix.phone.android.tangniaobing.favorite.HealthFoodFavorites.create(this);
    		
        	adapter = new SimpleAdapter(FavoriteList.this, items, R.layout.item_name_count,new String[] {"st_12_name"}, new int[] {R.id.row_name});
    	}
    	if("血糖仪收藏".equals(desc)){
    		pageLoader = com.zalnelix.phone.android.tangniaobing.favorite.GlucometerFavorites.create(this);
    		
    		// Glucometer rows reuse the picture row layout, and FavoriteHealthAdapter hides its
    		// image.
    		adapter = new FavoriteHealthAdapter(this, FavoriteList.this, items, R.layout.picture_list_row,new String[] {"index_20_type","index_20_factory"}, new int[] {R.id.row_title, R.id.row_subtitle});
		}
    	if("药品收藏".equals(desc)){
    		pageLoader = com.zalnelix.phone.android.tangniaobing.favorite.MedicineFavorites.create(this);
    		
    		adapter = new FavoriteMedicineAdapter(this, FavoriteList.this, items, R.layout.picture_list_row,new String[] {"st_11_mername","st_11_comname","st_11_factory"}, new int[] {R.id.row_title, R.id.row_subtitle, R.id.row_detail});
		}
    	if("医院收藏".equals(desc)){
    		pageLoader = com.zalnelix.phone.android.tangniaobing.favorite.HospitalFavorites.create(this);
    		
    		adapter = new FavoriteHospitalAdapter(this, FavoriteList.this, items, R.layout.picture_list_row,new String[] {"hdf_ks_yy_name","diqu","hdf_ks_yy_tese"}, new int[] {R.id.row_title, R.id.row_subtitle, R.id.row_detail});
		}
    	if("医生收藏".equals(desc)){
    		pageLoader = com.zalnelix.phone.android.tangniaobing.favorite.DoctorFavorites.create(this);
    		
    		adapter = new FavoriteDoctorAdapter(this, FavoriteList.this, items, R.layout.favorite_doctor_row,new String[] {"hdf_name","hdf_zhicheng","hdf_yyksname","hdf_shanchang"},new int[] {R.id.row_name, R.id.doctor_title, R.id.doctor_department, R.id.doctor_skill});
		}
    	// A rebuild after the first hands the list its new adapter, so the next pages show.
    	if(footerView!=null)
    		listView.setAdapter(adapter);
	}
	
	/**
	 * The three children are found again by their tags "loading", "loadingbar" and "loadmore", so
	 * those tags must match showLoading and hideLoading. Because footerView is only set here,
	 * bindAdapter attaches the adapter itself only on calls after this one.
	 */
	private void setupFooter(){
		footerView = new LinearLayout(this);
		footerView.setBackgroundResource(R.drawable.list_footer_background);
		footerView.setTag("footer");
		footerView.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		footerView.setGravity(Gravity.CENTER);
		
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
		
		footerView.addView(bar);
		footerView.addView(moreTextView);
		footerView.addView(textView);
		
		// The footer is added before setAdapter because ListView on older Android accepts footers
		// only before an adapter is set.
		listView.addFooterView(footerView,null,true);
		
		listView.setAdapter(adapter);
		
		// Both listeners get the footer's progress bar and this activity, so they can reach items,
		// hasMore and loadData.
		listView.setOnItemClickListener(new FavoriteListItemClickListener(this, bar));
		listView.setOnScrollListener(new FavoriteListScrollListener(this, bar));
	}
	
	/**
	 * Does nothing until setupFooter has run. After that it hides the loading text and spinner and
	 * shows "load more".
	 */
	protected void hideLoading() {
		if(footerView!=null){
			footerView.findViewWithTag("loading").setVisibility(View.GONE);
			footerView.findViewWithTag("loadingbar").setVisibility(View.GONE);
			footerView.findViewWithTag("loadmore").setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * This is the reverse of hideLoading. loadData calls it before each page request.
	 */
	protected void showLoading() {
		if(footerView!=null){
			footerView.findViewWithTag("loading").setVisibility(View.VISIBLE);
			footerView.findViewWithTag("loadingbar").setVisibility(View.VISIBLE);
			footerView.findViewWithTag("loadmore").setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The old adapter is notified while it is still attached, so the list drops its rows
		// before bindAdapter swaps in a new adapter. Then loading restarts from row 0.
		if(requestCode==REQUEST_DETAIL){
			items.clear();
			adapter.notifyDataSetChanged();
			startRow = 0;
			bindAdapter();
			loadData();
		}
		
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	
    	setContentView(R.layout.favorite_list);
    	
    	//get parameter
        Intent intent = getIntent();
        // The extra must be a serializable HashMap containing "desc", or the following lines fail.
        itemData = (HashMap)intent.getSerializableExtra("data");
        
    	//title
        setHeaderTitle((String)itemData.get("desc"));
        this.initBackButton();
        
        bindAdapter();
        
        // The footer must come after bindAdapter, because setupFooter sets the adapter that
        // bindAdapter created.
        setupFooter();
        
        loadData();
    }

	@Override
	protected void onRestart() {
		
		// Rebuilds the loader, page source and adapter, but keeps items and startRow as they
		// were.
		bindAdapter();
		
		super.onRestart();
	}
    
}
