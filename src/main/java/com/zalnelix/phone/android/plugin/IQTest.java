/*
 * Shows the IQ test intro screen. It inflates the iqtest layout, fills three text views with fixed
 * descriptive text, and wires the start, close and reload buttons to listener classes that receive
 * this activity. Every layout and view id is looked up by name at runtime through getResourceId
 * instead of compiled R constants.
 */
package com.zalnelix.phone.android.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * 智商测试-首面
 */
public class IQTest extends Activity {

	private TextView titleText;
	private TextView descriptionText;
	private TextView detailText;
	private TextView timeText;
	private Button startButton = null;
	private Button secondButton = null;
	private ImageButton reloadButton;

	/**
	 * Resolves a resource id by reflection on the nested class <package>.R$className. For example,
	 * ("id", "bt1") reads the static field bt1 of R$id, and the argument passed to field.get is
	 * ignored for a static field.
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
		// The layout must be set before the findViewById calls below, since they search the
		// inflated view tree.
		setContentView(getResourceId(this,"layout","iqtest"));
		startButton = (Button) findViewById(getResourceId(this,"id","bt1"));
		secondButton = (Button) findViewById(getResourceId(this,"id","bt2"));

		titleText = (TextView) findViewById(getResourceId(this,"id","title_txt"));
		descriptionText = (TextView) findViewById(getResourceId(this,"id","tv1"));
		detailText = (TextView) findViewById(getResourceId(this,"id","tv2"));
		timeText = (TextView) findViewById(getResourceId(this,"id","tv3"));

		/* 智商测试小题目 */
		descriptionText.setText("         智力（Intelligence)是指生物一般性的精神能力。 指人认识、理解客观事物并运用知识、经验等解决问题的能力，包括记忆、观察、想象、思考、判断等。这个能力包括以下几点：理解、计划、解决问题， 抽象思维, 表达意念 以及语言和学习的能力.");
		detailText.setText("         通过 国际标准智商测试题 来测试您的智力情况(在30分钟内做完,共有30道题).");
		timeText.setText("         30分钟内");

		startButton.setOnClickListener(new IQTestStartListener(this));
		secondButton.setOnClickListener(new IQTestCloseListener(this));
		reloadButton = (ImageButton) findViewById(getResourceId(this,"id","main_reload"));
		reloadButton.setOnClickListener(new IQTestBackListener(this));
	}

	/** 处理返回键事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes this screen. False is returned for every key, reporting the event
		// as not handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

}
