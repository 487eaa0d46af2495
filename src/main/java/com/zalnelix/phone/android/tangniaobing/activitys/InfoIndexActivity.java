/*
 * Lists the info categories. LoadInfoIndexTask fills infoList, which infoAdapter wraps by
 * reference, and InfoItemClickListener opens the chosen category. Both helpers take this activity
 * and use its package-private fields, including loadingView and emptyView.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.utils.HealthApiClient;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 定制信息：信息分类列表，点一项打开该分类的 InfoActivity。
 */
public class InfoIndexActivity extends BaseActivity {
	HealthApiClient infoService;
	ArrayList<HashMap<String, String>> infoList = new ArrayList<HashMap<String, String>>();
	SimpleAdapter infoAdapter;
	View loadingView;
	View emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_index);
		initBackButton();
		setHeaderTitle("定制信息");
		this.infoService = HealthApiClient.getInstance(this);
		this.loadingView = findViewById(R.id.info_loading);
		this.emptyView = findViewById(R.id.info_empty);
		// Only the "name" key is shown; rows must be added to infoList itself for the adapter to
		// see them.
		this.infoAdapter = new SimpleAdapter(this, this.infoList, R.layout.info_index_row,
				new String[] { "name" }, new int[] { R.id.info_name });
		ListView listView = (ListView) findViewById(R.id.info_index_list);
		listView.setAdapter(this.infoAdapter);
		listView.setOnItemClickListener(new InfoItemClickListener(this));
		new LoadInfoIndexTask(this).execute(new String[] {});
	}
}
