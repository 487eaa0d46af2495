package com.zalnelix.phone.android.zhufu;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.zalnelix.phone.android.share.Constants;
import com.zalnelix.phone.android.share.ZalnelixShare;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts three child activities as ViewPager pages. The buttons above the pager act as tabs.
 */
public class ShareTabs extends ActivityGroup implements Constants {

	ViewPager pager = null;
	private PagerAdapter mPagerAdapter = null;
	LocalActivityManager mLocalActivityManager = null;
	List tabContents = null;

	Button btnLatest = null;
	Button btnHotest = null;
	Button btnAround = null;
	Button btnSearch = null;

	private Intent latestIntent = null;
	private Intent hotestIntent = null;
	private Intent aroundIntent = null;
	Intent searchIntent = null;

	private View.OnClickListener tabListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			// Search opens its own activity instead of a page. The other buttons map to page
			// indexes 0 to 2, which must match the order of tabContents.
			if (id == R.id.main_share_search) {
				startActivity(searchIntent);
				return;
			}
			if (id == R.id.main_share_latest) {
				setCurrentTab(0);
			} else if (id == R.id.main_share_hotest) {
				setCurrentTab(1);
			} else if (id == R.id.main_share_around) {
				setCurrentTab(2);
			}
		}
	};
	
	private void init() {
		btnLatest =  (Button) findViewById(R.id.main_share_latest);
		btnHotest = (Button) findViewById(R.id.main_share_hotest); 
		btnAround = (Button) findViewById(R.id.main_share_around);
		btnSearch = (Button) findViewById(R.id.main_share_search);
		
		btnLatest.setOnClickListener(tabListener);
		btnHotest.setOnClickListener(tabListener);
		btnAround.setOnClickListener(tabListener);
		btnSearch.setOnClickListener(tabListener);
	}
	
	//子节点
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
		
		searchIntent = new Intent(this, SearchAcitivty.class);
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.b.a.a.c(ShareTabs.this);
        setContentView(com.zalnelix.phone.android.util.v.a(this,"layout","share_tabs"));
        setTitle("最新，最热，周边，搜索");
        
        pager = (ViewPager) findViewById(android.R.id.tabcontent);
        mLocalActivityManager = getLocalActivityManager();
        
        tabContents = new ArrayList();
        
        init();
        initIntents();
        
        // Insertion order is the page index. Each name is the LocalActivityManager id, so names
        // must be unique.
        tabContents.add(new TabContent("latestIntent",latestIntent));
        tabContents.add(new TabContent("hotestIntent",hotestIntent));
        tabContents.add(new TabContent("aroundIntent",aroundIntent));
        
        mPagerAdapter = new PagerAdapter() {
			@Override
			public void destroyItem(View container, int position, Object object) {
				View view = ((TabContent) object).getView();
				if (view != null) {
					((ViewPager) container).removeView(view);
				}
			}

			@Override
			public Object instantiateItem(View container, int position) {
				// The TabContent itself is the page key. isViewFromObject matches it through the
				// cached view.
				TabContent content = (TabContent) tabContents.get(position);
				((ViewPager) container).addView(content.getView());
				return content;
			}

			@Override
			public boolean isViewFromObject(View view, Object obj) {
				return view == ((TabContent) obj).getView();
			}

			@Override
			public void startUpdate(View container) {
			}

			@Override
			public int getCount() {
				return tabContents.size();
			}

			@Override
			public void finishUpdate(View container) {
			}
		}; 
		
        pager.setAdapter(mPagerAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

			public void onPageScrollStateChanged(int state) {
			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			// Keeps the button highlight in step when the user swipes between pages.
			public void onPageSelected(int which) {
				selectBtn(which);
			}
		});
        selectBtn(0);
    }
	
    public class TabContent {
		private String name;
		private Intent intent;
		private View view;

		public TabContent(String name, Intent intent) {
			this.name = name;
			this.intent = intent;
		}

		// 子Activity的界面只启动一次
		private View getView() {
			if (this.view == null) {
				this.view = ShareTabs.this.mLocalActivityManager.startActivity(this.name, this.intent).getDecorView();
			}
			return this.view;
		}
	}

    public void setCurrentTab(int index) {
		pager.setCurrentItem(index);
		selectBtn(index);
	}
    
	/**
	 * Any value outside 0 to 2 leaves all three buttons unselected.
	 */
	final void selectBtn(int which) {
		Button[] btns = { btnLatest, btnHotest, btnAround };
		for (int i = 0; i < btns.length; i++) {
			btns[i].setBackgroundResource(com.zalnelix.phone.android.util.v.a(this,"drawable",
			(i == which) ? "bg_title_tab_selected" : "btn_title_tab"));
		}
	}
	
}
