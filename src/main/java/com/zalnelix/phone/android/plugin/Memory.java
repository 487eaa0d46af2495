/*
 * Shows the memory test intro screen, with fixed description text, a 15-question note and a
 * 3-minute time note. It connects the start, close and reload buttons to listener classes built
 * with this activity. Layout and view ids come from getResourceId, which looks names up in the
 * app's generated R classes by reflection, so a renamed resource resolves to 0 rather than failing
 * at compile time.
 */
package com.zalnelix.phone.android.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.lang.reflect.Field;

/** 记忆力测试-首页 */
public class Memory extends Activity {

	private TextView titleText;
	private TextView descriptionText;
	private TextView detailText;
	private TextView timeText;
	private Button startButton = null;
	private Button secondButton = null;
	private ImageButton reloadButton;

	/**
	 * Returns the int value of the static field name in <package>.R$className. For example,
	 * ("layout", "memory") reads R$layout.memory.
	 */
	public static int getResourceId(Context context, String className, String name) {
		int resourceId = 0;
		try {
			Class cls = Class.forName(context.getPackageName() + ".R$" + className);
			Field field = cls.getField(name);
			resourceId = Integer.parseInt(field.get(field.getName()).toString());
		} catch (Exception e) {
			resourceId = 0;
		}
		return resourceId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResourceId(this,"layout","memory"));
		startButton = (Button) findViewById(getResourceId(this,"id","bt1"));
		secondButton = (Button) findViewById(getResourceId(this,"id","bt2"));

		titleText = (TextView) findViewById(getResourceId(this,"id","title_txt"));
		// The title text is set in code, so the shared title_txt view shows the memory test name
		// on this screen.
		titleText.setText("记忆力测试");
		descriptionText = (TextView) findViewById(getResourceId(this,"id","tv1"));
		detailText = (TextView) findViewById(getResourceId(this,"id","tv2"));
		timeText = (TextView) findViewById(getResourceId(this,"id","tv3"));

		/* 记忆力测试题目 */
		descriptionText
				.setText("         人们在在漫长的社会生活与学习中需要记忆来学习和工作，但人的记忆却因人的个体差异不同其记忆的好坏也不同。根据学术界上对记忆的一般性结论，人的记忆力的好坏有很大差距.");
		detailText.setText("         通过15道简单的问题可以测试你的记忆力的好坏.");
		timeText.setText("         3分钟");

		startButton.setOnClickListener(new MemoryStartListener(this));
		secondButton.setOnClickListener(new MemoryCloseListener(this));
		reloadButton = (ImageButton) findViewById(getResourceId(this,"id","main_reload"));
		// The reload button is made visible explicitly before MemoryBackListener is attached.
		reloadButton.setVisibility(View.VISIBLE);
		reloadButton.setOnClickListener(new MemoryBackListener(this));
	}

	/** 处理返回键事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this screen. False is returned for all keys, back included.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

}
