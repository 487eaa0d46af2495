/*
 * Shows the entries of one category as check boxes and marks those the user already has. onCreate
 * reads the category id and the saved user id, prepares three waiting dialogs and starts
 * LoadInfoListTask with the loading dialog showing. The task and CustomizeCheckListener reach the
 * package-private fields directly. infoList and customizeList are never set here, so they must be
 * filled before the other methods run. initInfoList must run before updateCustomizeState, because
 * the second looks up the check boxes the first creates.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.utils.HealthApiClient;
import com.zalnelix.phone.android.tangniaobing.utils.PreferenceUtil;
import com.zalnelix.phone.android.tangniaobing.views.YdDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 一个分类（extra "id"）下的信息，每项一个选框：选中即定制，取消即取消定制。
 */
public class InfoActivity extends BaseActivity {
	HealthApiClient infoService;
	String infoId;
	String userId;
	ArrayList<HashMap<String, String>> infoList;
	ArrayList<HashMap<String, String>> customizeList;
	YdDialog loadingDialog;
	YdDialog addDialog;
	YdDialog cancelDialog;
	View errorView;
	ViewGroup contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_list);
		initBackButton();
		setHeaderTitle("定制信息");
		this.infoService = HealthApiClient.getInstance(this);
		this.infoId = getIntent().getStringExtra("id");
		// Empty when no user id has been saved.
		this.userId = PreferenceUtil.getString(this, "login_userid", "");
		this.errorView = findViewById(R.id.info_error);
		this.contentView = (ViewGroup) findViewById(R.id.info_content);
		this.loadingDialog = waitDialog("正在加载...");
		this.addDialog = waitDialog("正在添加定制...");
		this.cancelDialog = waitDialog("正在取消定制...");
		this.loadingDialog.show();
		new LoadInfoListTask(this).execute(new String[] {});
	}

	private YdDialog waitDialog(String message) {
		YdDialog dialog = new YdDialog(this);
		dialog.setTitle("温馨提示");
		dialog.setMessage(message);
		return dialog;
	}

	/** 每项一行，选框的 tag 就是该项的 id 字符串本身（CustomizeCheckListener 用 == 比较）。 */
	void initInfoList() {
		// Clearing first lets the list be rebuilt without duplicate rows.
		this.contentView.removeAllViews();
		CustomizeCheckListener listener = new CustomizeCheckListener(this);
		for (HashMap<String, String> item : this.infoList) {
			// Inflated against contentView to get its layout params but not attached; addView
			// attaches it below.
			View row = getLayoutInflater().inflate(R.layout.info_list_row, this.contentView, false);
			((TextView) row.findViewById(R.id.info_name)).setText(item.get("name"));
			CheckBox checkBox = (CheckBox) row.findViewById(R.id.info_check);
			checkBox.setTag(item.get("id"));
			checkBox.setOnClickListener(listener);
			this.contentView.addView(row);
		}
	}

	/** 选中已定制的项，其余取消选中，然后关掉等待对话框。 */
	void updateCustomizeState() {
		for (HashMap<String, String> item : this.infoList) {
			boolean customized = false;
			for (HashMap<String, String> customize : this.customizeList) {
				// An entry counts as customized when any customize row's "pre_id" equals its "id";
				// once true, it stays true.
				customized |= item.get("id").equals(customize.get("pre_id"));
			}
			((CheckBox) this.contentView.findViewWithTag(item.get("id"))).setChecked(customized);
		}
		// All three are dismissed, whichever one was showing.
		this.loadingDialog.dismiss();
		this.addDialog.dismiss();
		this.cancelDialog.dismiss();
	}
}
