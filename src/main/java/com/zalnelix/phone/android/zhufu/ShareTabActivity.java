package com.zalnelix.phone.android.zhufu;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnelix.phone.android.share.Constants;
import com.zalnelix.phone.android.share.ZalnelixShare;
import com.zalnelix.phone.android.share.NewsclassifyBena;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab activity for the share lists. The tabs come from newslistdata, and a notification overlay is
 * added on top of the base layout.
 */
public class ShareTabActivity extends TabActivity implements Constants {
	SimpleAdapter adapter;
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}
	Handler listhandle;
	private boolean isShowNotify = false;
	/**
	 * Each type value is compared for equality in showNotification and is never masked. COVER
	 * types make the overlay take touches, and BG types give the message box its background. Any
	 * other value, including a sum of two, falls back to NOTIFICATION_COVER_BG.
	 */
	public static final int NOTIFICATION_COVER_BG = 1;//带背景
	public static final int NOTIFICATION_NOCOVER_BG = 0x10;//带背景但不能点击
	public static final int NOTIFICATION_COVER_NOBG = 0x100;//不带背景但可以点击
	public static final int NOTIFICATION_NOCOVER_NOBG = 0x1000;//不带背景也不能点击
	/**
	 * Passed as duration to showNotification, this schedules no automatic hide, so the overlay
	 * stays until hideNotification is called.
	 */
	public static final int TIME_NOLIMIT = -1;
    /**
     * 消息栏
     */
    protected LinearLayout notificationView = null;
    protected RelativeLayout baseContentWrapper = null;
    protected Animation notifyShowAnim = null;
    protected Animation notifyHideAnim = null;    
    protected Handler updateHandler = new Handler();
    /**
     * A single shared instance, so removeCallbacks in showNotification can cancel a pending hide
     * before scheduling a new one, or before a message without a time limit.
     */
    private Runnable hideNotificationTask = new Runnable() {
        @Override
        public void run() {
            hideNotification();
        }
    };
    public LinearLayout base = null;

	private Intent latestIntent = null;
	private Intent hotestIntent = null;
	private Intent aroundIntent = null;
	private Intent shoppingIntent = null;
	Intent searchIntent = null;

	ArrayList newslistdata = new ArrayList();

	private final String[] sharetypes = { "最新", "最热门", "附近的分享", "附近的用户" };
	TextView btnSelector = null;
	private ImageButton btnSearch = null;
	private ListView shareTypeList = null;
	PopupWindow shareTypePopup = null;
	private void init() {

		findViewById(R.id.main_reload).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
					}
				});
		// Every row must be a Map with a String under "name". The item click listener casts to
		// that shape, and only "name" is bound to text1.
		adapter = new SimpleAdapter(this, 
				newslistdata, 
				R.layout.group_item, 
				new String[] { "name" },
                new int[] { android.R.id.text1 } );

		btnSelector = (TextView) findViewById(R.id.share_tab_selector);
		btnSearch = (ImageButton) findViewById(R.id.share_tab_search);
		
		shareTypeList = new ListView(this);
		shareTypeList.setAdapter(adapter);
		
		shareTypeList.setSelector(R.drawable.share_selector);
		shareTypeList.setDivider(getResources().getDrawable(R.drawable.line));
		shareTypeList.setDividerHeight(2);
		shareTypeList.setCacheColorHint(Color.TRANSPARENT);
		// The width is a fixed 250 px. The popup is focusable, so it takes key input while shown.
		shareTypePopup = new PopupWindow(shareTypeList, 250, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		shareTypePopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.group_bg));
		shareTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				shareTypePopup.dismiss();
				
				btnSelector.setText((String)((Map)adapter.getItem(position)).get("name"));
			}
		});
		
		btnSearch.setVisibility(View.GONE);
		btnSearch.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(ShareTabActivity.this, ShareSearchActivity.class);
				startActivity(i);
			}
		});
		
	    DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm);  
        final int width = dm.widthPixels;      
		btnSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This x offset centres the popup under the selector. For example, with a 250 px
				// popup and a 100 px button, the offset is -125 + 50 = -75.
				shareTypePopup.showAsDropDown(v, -shareTypePopup.getWidth()/2 + v.getWidth()/2, 0);
				btnSelector.setBackgroundDrawable(getResources().getDrawable(R.drawable.zalnelix_group_marker));
			}
		});

	}
	/**
	 * Adds one tab per entry in newslistdata, so it must run after initAll or no tabs are created.
	 * The tags "main_share_0", "main_share_1" and so on stay unique because they use the index.
	 */
	private void initIntentandtab(){
		final TabHost tabHost = getTabHost();				
		for(int i=0;i<newslistdata.size();i++){
			Intent intent1 = new Intent(this, ZalnelixShare.class);
			intent1.putExtra("type", 1);
			intent1.putExtra("isChild", true);				
			intent1.putExtra("name", "全部");								    
			tabHost.addTab(tabHost.newTabSpec("main_share_"+i)
	                .setIndicator("main_share_"+i)
	                .setContent(intent1));
		}				
	}
	
	private void initIntents() {
		latestIntent = new Intent(this, ZalnelixShare.class);
		latestIntent.putExtra("type", 0);
		latestIntent.putExtra("isChild", true);
		
		hotestIntent = new Intent(this, ZalnelixShare.class);
		hotestIntent.putExtra("type", 1);
		hotestIntent.putExtra("isChild", true);
		
		aroundIntent = new Intent(this, ZalnelixShare.class);
		aroundIntent.putExtra("type", 2);
		aroundIntent.putExtra("isChild", true);
		
		shoppingIntent = new Intent(this, ZalnelixShare.class);
		shoppingIntent.putExtra("type", 8);
		shoppingIntent.putExtra("isChild", true);
		
		searchIntent = new Intent(this, SearchAcitivty.class);
	}

	/**
	 * initIntents must run first, otherwise every tab gets a null content intent. Insertion order
	 * sets the tab index, so shopping is index 2 and around is index 3.
	 */
	private void initTabs() {		
	    final TabHost tabHost = getTabHost();
	    
	    tabHost.addTab(tabHost.newTabSpec("main_share_latest")
	                .setIndicator(com.zalnelix.phone.android.util.v.a((Context) this,"main_share_latest"))
	                .setContent(latestIntent));
		tabHost.addTab(tabHost.newTabSpec("main_share_hotest")
                .setIndicator(com.zalnelix.phone.android.util.v.a((Context) this,"main_share_hotest"))
                .setContent(hotestIntent));
		tabHost.addTab(tabHost.newTabSpec("main_share_shopping")
                .setIndicator(com.zalnelix.phone.android.util.v.a((Context) this,"main_share_shopping"))
                .setContent(shoppingIntent));
		tabHost.addTab(tabHost.newTabSpec("main_share_around")
                .setIndicator(com.zalnelix.phone.android.util.v.a((Context) this,"main_share_around"))
                .setContent(aroundIntent));
	}
	
	/**
	 * The index must be valid for both the tab host and sharetypes (0 to 3), or selectBtn throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setCurrentTab(int index) {
		TabHost tabHost = getTabHost();
		tabHost.setCurrentTab(index);	
		selectBtn(index);
	}
	
	private void selectBtn(int tabId) {
		btnSelector.setText(sharetypes[tabId]);
	}
	
	/**
	 * Appends one "全部" entry each time it is called, so a second call duplicates it. It needs
	 * adapter, which is created in init.
	 */
	public void initAll(){
		Map map = new HashMap();
    	map.put("name", "全部");
    	map.put("count", "1");
    	ArrayList entries = new ArrayList();
    	entries.add(map);
    	newslistdata.addAll(entries);
    	
    	adapter.notifyDataSetChanged();//修改了数组不用再重新装载ListView
	}
	
	/**
	 * baseContentWrapper must already be found. The overlay fills that wrapper around base, over
	 * the content, and starts GONE, so it appears only through showNotification.
	 */
	protected void initBase() {
        //动画
        notifyShowAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        notifyHideAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
        //通知
        notificationView = (LinearLayout) getLayoutInflater().inflate(R.layout.share_base_notification, null);
        notificationView.setFocusable(true);
        notificationView.setFocusableInTouchMode(true);
        notificationView.setClickable(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        baseContentWrapper.addView(notificationView, params);
        notificationView.setVisibility(View.GONE);
        
   }

    /**
     * Order matters here. base and its wrapper are looked up before initBase, init creates the
     * adapter used by initAll, and initAll fills the list that initIntentandtab turns into tabs.
     * The last line overrides the text set by selectBtn(0).
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.b.a.a.c(ShareTabActivity.this);
        setContentView(com.zalnelix.phone.android.util.v.a(this,"layout","sharetabs"));
        
        base = (LinearLayout)findViewById(R.id.news_base);
        baseContentWrapper = (RelativeLayout)findViewById(R.id.news_base_wrapper);
        setTitle("最新，最热，周边，搜索");
        
        initBase();
        init();
        initAll();
        initIntentandtab();
        
        selectBtn(0);
        btnSelector.setText("全部");
    }
	
    @Override
    protected void onPause() {
    	super.onPause();
    	com.b.a.a.a(this);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	com.b.a.a.b(this);
    }
	
	/**
	 * 显示消息栏
	 * 
	 * @param content
	 *            消息内容
	 * @param iconId
	 *            图标
	 * @param showProgress
	 *            是否需要进度条
	 * @param duration
	 *            显示的时间
	 */
	public void showNotification(CharSequence content, int iconId,
			boolean showProgress, int duration, int type) {
		if(type != NOTIFICATION_COVER_BG && type != NOTIFICATION_NOCOVER_BG && type != NOTIFICATION_COVER_NOBG && type != NOTIFICATION_NOCOVER_NOBG)
		{
			type = NOTIFICATION_COVER_BG;
		}
		
		isShowNotify = true;
		LinearLayout notify_layout = (LinearLayout) notificationView
				.findViewById(R.id.base_notify_layout);
		ProgressBar progressBar = (ProgressBar) notificationView
				.findViewById(R.id.base_notify_progressbar);
		ImageView image = (ImageView) notificationView
				.findViewById(R.id.base_notify_icon);
		// COVER types make the overlay clickable and focusable, so it swallows touches meant for
		// views underneath and shows a translucent grey tint. NOCOVER types let touches through.
		if(type == NOTIFICATION_COVER_BG || type == NOTIFICATION_COVER_NOBG)
		{
			notificationView.setFocusable(true);
			notificationView.setFocusableInTouchMode(true);
			notificationView.setClickable(true);
			notificationView
			.setBackgroundColor(Color.argb(0x33, 0x33, 0x33, 0x33));
		}
		else
		{
			notificationView.setFocusable(false);
			notificationView.setFocusableInTouchMode(false);
			notificationView.setClickable(false);
			notificationView
			.setBackgroundColor(Color.TRANSPARENT);
		}
		if(type == NOTIFICATION_COVER_BG || type == NOTIFICATION_NOCOVER_BG)
		{
			notify_layout.setBackgroundResource(R.drawable.share_sel);
		}
		else
		{
			notify_layout.setBackgroundColor(Color.TRANSPARENT);
		}
		//icon
		if(iconId > 0)
		{
			image.setImageResource(iconId);
			image.setVisibility(View.VISIBLE);
		}
		else
		{
			image.setVisibility(View.GONE);
		}
		//text
		TextView contentView = (TextView) notificationView
				.findViewById(R.id.base_notify_message);
		contentView.setText(content);
		//progressbar
		if (showProgress) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
		}
		// 显示
		if (notificationView.getVisibility() != View.VISIBLE) {
			notificationView.setVisibility(View.VISIBLE);
			if (notifyShowAnim != null) {
				notificationView.startAnimation(notifyShowAnim);
			}
		}
		// 控制隐藏
		updateHandler.removeCallbacks(hideNotificationTask);
		if (duration != TIME_NOLIMIT) {
			updateHandler.postDelayed(hideNotificationTask, duration);
		}
	 }

	/**
	 * Shows a progress message with no icon and no timeout. It stays until hideNotification runs.
	 */
	public void showProgressNotification(CharSequence content, int type) {
		showNotification(content, 0, true, TIME_NOLIMIT, type);
	}
	
	/**
	 * Calling this when the overlay is already hidden only resets isShowNotify and plays no
	 * animation.
	 */
	public void hideNotification() {
		if (notificationView.getVisibility() != View.GONE) {
			if (notifyHideAnim != null) {
				notificationView.startAnimation(notifyHideAnim);
			}
			notificationView.setVisibility(View.GONE);
		}
		isShowNotify = false;
	}
	
	
	/**
	 * Returns null when the response is null, equals "noresult" after trimming, or has no
	 * "content" array. On success the list holds a single "全部" entry.
	 */
	public ArrayList requestgetnewslist() {
		String requesturl = "http://192.168.1.94/phoneserver/tumor.php?mod=index&action=tumor_news_cate";
		String jsStr = com.zalnelix.phone.android.util.i.d(requesturl);
		JSONObject json = null;
		JSONArray contentArray = null;
		String jscontent = null;
		ArrayList content = null;
		if (jsStr != null && !jsStr.trim().equals("noresult")) {
			try {
				json = new JSONObject(jsStr);
				contentArray = json.getJSONArray("content");
				jscontent = contentArray.toString();
				content = new ArrayList();

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// content is non-null here because it is assigned in the same try block as jscontent.
		if (json != null && jscontent != null) {
			Gson gson = new Gson();
			NewsclassifyBena[] newsclassifyBena = gson
					.fromJson(jscontent, NewsclassifyBena[].class);
			Map map = new HashMap();
			map.put("name", "全部");
			map.put("count", "1");
			content.add(map);
			return content;
		}

		return null;
	}
}
