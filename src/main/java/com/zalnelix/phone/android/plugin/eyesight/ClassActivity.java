/*
 * Entry screen of the eyesight test, using the class_activity layout. It gives the left-eye
 * button, the right-eye button and the header reload button each their own listener, which
 * receives this activity. The back key goes to HelpActivity instead of the previous screen.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalnelix.phone.android.plugin.eyesight.resource.ResourceHelper;

/**
 * 分类界面
 */
public class ClassActivity extends BaseActivity {

	/** 重载按钮 */
	private ImageButton reloadButton;
	/** 左右眼按钮 */
	private Button leftButton, rightButton;
	
	/**
	 * 初始化该界面的组成控件
	 */
	private void initViews() {
		reloadButton = (ImageButton) findViewById(ResourceHelper.getResourceId(
				getApplicationContext(), "id", "main_reload"));
		// Made visible because this screen uses the header's reload button for its own navigation
		// through ReloadListener.
		reloadButton.setVisibility(View.VISIBLE);
		leftButton = (Button) findViewById(ResourceHelper.getResourceId(
				getApplicationContext(), "id", "btn_go_on_left"));
		rightButton = (Button) findViewById(ResourceHelper.getResourceId(
				getApplicationContext(), "id", "btn_go_on_right"));
		reloadButton.setOnClickListener(new ReloadListener(this));
		leftButton.setOnClickListener(new LeftEyeListener(this));
		rightButton.setOnClickListener(new RightEyeListener(this));

		TextView titleView = (TextView) findViewById(ResourceHelper
				.getResourceId(getApplicationContext(), "id", "title_txt"));
		// The title comes from the eyesight_title string resource, which is looked up by name like
		// every id here.
		titleView.setText(getResources().getString(ResourceHelper
				.getResourceId(getApplicationContext(), "string",
						"eyesight_title")));
	}
	
	/**
	 * 在created时调用
	 * @param savedInstanceState saveInstance
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getResourceId(getApplicationContext(),
				"layout", "class_activity"));

		initViews();
	}

	/**
	 * 在按键按下时调用
	 * @param keyCode keyCode
	 * @param event event
	 * @return 布尔数据
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens HelpActivity and finishes this activity, so this screen does not stay
		// underneath it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(this, HelpActivity.class));
			this.finish();
		}

		return super.onKeyDown(keyCode, event);
	}
}
