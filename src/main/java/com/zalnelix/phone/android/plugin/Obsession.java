/*
 * Shows a screen whose layout and view ids are looked up at runtime by reflection on the app's
 * generated R inner classes. It keeps the launch intent's "uid" extra, sets a fixed title, and
 * hands this activity to the listeners of two buttons and a reload image button.
 */
package com.zalnelix.phone.android.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * Activity class for Obsession
 * 
 *
 */
public class Obsession extends Activity {

	private Button firstButton;
	private Button secondButton;
	private TextView titleText;
	private ImageButton reloadButton;
	String uid;

/**
 * To get resource id
 * 
 * @param context
 * @param className
 * @param resourceName
 * @return resource id
 */
	public static int getResourceId(Context context, String className,
			String resourceName) {
		// The catch block is empty, so any failure (missing class or field, parse error) returns
		// 0, and callers pass that 0 on to setContentView or findViewById.
		Integer resourceId = 0;

		try {
			Class c = Class.forName(context.getPackageName() + ".R$"
					+ className);
			Field field = c.getField(resourceName);
			// The field is static, so get ignores its argument; an Integer value 2131230720
			// becomes "2131230720", then parses back to 2131230720.
			String value = field.get(field.getName()).toString();
			resourceId = Integer.parseInt(value);

		} catch (Exception e) {

		}

		return resourceId;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResourceId(this, "layout", "obsession"));
		Intent intent = getIntent();
		// getExtras() returns null when the intent carries no extras, which would throw here.
		uid = intent.getExtras().getString("uid");
		firstButton = ((Button) findViewById(getResourceId(this, "id", "bt1")));
		secondButton = ((Button) findViewById(getResourceId(this, "id", "bt2")));
		titleText = (TextView)findViewById(getResourceId(this, "id", "title_txt"));
		titleText.setText("强迫症测试");
		firstButton.setOnClickListener(new ObsessionStartListener(this));
		secondButton.setOnClickListener(new ObsessionCloseListener(this));
		reloadButton = (ImageButton) findViewById(getResourceId(this, "id", "main_reload"));
		reloadButton.setVisibility(View.VISIBLE);
		reloadButton.setOnClickListener(new ObsessionExitListener(this));
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// Returns false for every key, back included, so the event is always reported as
		// unhandled.
		return false;
	}
}
