/*
 * Shows a case-sharing page as an expandable list of groups and their children. onCreate reads the
 * logged-in user id, gets the shared HealthApiClient, sets up the views and adapter, and then
 * starts LoadShareListTask. initViews must run before initAdapter, because initAdapter binds the
 * adapter to the listView that initViews finds. Group and child clicks are handled by
 * ShareGroupClickListener and ShareChildClickListener.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.SimpleExpandableListAdapter;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.utils.HealthApiClient;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareDisableIndex extends BaseActivity {
    
	private ExpandableListView listView;
    LinearLayout loadingLayout;
    ViewGroup emptyView;
    SimpleExpandableListAdapter adapter;
    HealthApiClient apiClient;
    /**
     * One map per group and, at the same index in children, that group's list of child maps. Both
     * are bound to the adapter through their "name" key.
     */
    ArrayList<HashMap<String, String>> groups = new ArrayList<HashMap<String, String>>();
	ArrayList<ArrayList<HashMap<String, String>>> children = new ArrayList<ArrayList<HashMap<String, String>>>();
	//字段定义
	String userId = null;
	String loadingText = "加载数据中...";
	
	public void loadUserId(){
		// The user id is the empty string when no id has been stored.
		userId = PreferenceUtil.getString(this, "login_userid", "");
	}
	
	public void initAdapter() {
		// Uses separate layouts for expanded and collapsed groups, and each of them shows the
		// "name" value in group_name. Each child shows its "name" in child_name.
		adapter = new ShareExpandableListAdapter(this, this,
				groups, 
				R.layout.share_index_group_expanded, 
				R.layout.share_index_group, 
				new String[] {"name"}, 
				new int[] {R.id.group_name},
				children, 
				R.layout.share_index_child, 
				new String[] {"name"}, 
				new int[] {R.id.child_name}
			);
		listView.setAdapter(adapter);
	}
	
	public void initViews(){
		setHeaderTitle("病例分享");
		initBackButton();
		loadingLayout=(LinearLayout)findViewById(R.id.loading_container);
		// The loading view shows until data arrives.
		loadingLayout.setVisibility(View.VISIBLE);
		emptyView=(ViewGroup)findViewById(R.id.body);
		listView = (ExpandableListView)findViewById(R.id.share_favorite);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setOnGroupClickListener(new ShareGroupClickListener(this));
        listView.setOnChildClickListener(new ShareChildClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shareindex);
		loadUserId();
		apiClient = HealthApiClient.getInstance(this);
		initViews();
		initAdapter();
		LoadShareListTask shareListTask = new LoadShareListTask(this);
		shareListTask.execute(new String[0]);
	}
    
}
