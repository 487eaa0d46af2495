/*
 * Help screen for the eyesight test. It shows the help_activity layout, sets the shared title, and
 * gives its continue button and header reload button to HelpGoOnListener and HelpReloadListener,
 * each holding this activity.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalnelix.phone.android.plugin.eyesight.resource.ResourceHelper;

/**
 * 帮助Activity
 */
public class HelpActivity extends BaseActivity {

	private Button goOnButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceHelper.getResourceId(getApplicationContext(),
				"layout", "help_activity"));

		goOnButton = (Button) findViewById(ResourceHelper.getResourceId(
				getApplicationContext(), "id", "help_btn_go_on"));
		goOnButton.setOnClickListener(new HelpGoOnListener(this));

		ImageButton reloadButton = (ImageButton) findViewById(ResourceHelper
				.getResourceId(getApplicationContext(), "id", "main_reload"));
		reloadButton.setVisibility(View.VISIBLE);
		reloadButton.setOnClickListener(new HelpReloadListener(this));

		TextView titleView = (TextView) findViewById(ResourceHelper
				.getResourceId(getApplicationContext(), "id", "title_txt"));
		titleView.setText(getResources().getString(ResourceHelper
				.getResourceId(getApplicationContext(), "string",
						"eyesight_title")));

	}

	/**
	 * This method and onResume only call the superclass and add no behaviour.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Unlike ClassActivity and ReadyActivity, back here opens no other screen; it only
			// finishes this activity.
			this.finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
