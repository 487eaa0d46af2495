/*
 * Shows the memory test verdict. It reads the integer extra "a" as the score, sets the title,
 * clears the summary text and picks one of four fixed messages by score range. The reload button
 * is made visible and bound to MemoryResultCloseListener.
 */
package com.zalnelix.phone.android.plugin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.lang.reflect.Field;

/** 记忆力测试-结果 */
public class MemoryResult extends Activity {

	private TextView titleText;
	private TextView resultText;
	private TextView summaryText;
	/** 重新测试 */
	private ImageButton reloadButton;

	private String label;
	private int score;
	private String message = null;

	/** 取id */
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
		setContentView(getResourceId(this,"layout","memory_result"));
		// getExtras() must return a bundle, so the starting intent has to carry extras. If the
		// bundle lacks "a", getInt returns 0, which falls into the best-result range.
		score = getIntent().getExtras().getInt("a");

		summaryText = (TextView)findViewById(getResourceId(this,"id","tv1"));
		summaryText.setText("");

		resultText = (TextView) findViewById(getResourceId(this,"id","tv2"));
		titleText = (TextView) findViewById(getResourceId(this,"id","title_txt"));
		titleText.setText("记忆力测试");
		reloadButton = (ImageButton) findViewById(getResourceId(this,"id","main_reload"));
		reloadButton.setVisibility(View.VISIBLE);
		reloadButton.setOnClickListener(new MemoryResultCloseListener(this));


		// The ranges cover every int: at most 2, 3 to 6, 7 to 10, and 11 or more. For example, a
		// score of 8 gets the third message, and a negative score gets the first.
		if (score <= 2) {
			resultText.setText("恭喜您,您的记忆力非常好!");

		}

		else if (score >= 3 & score < 7) {
			resultText
					.setText("有一些事情貌似是你选择性的失忆了？你有一些小马虎，这样的习惯你应该尽早改正哦。多多养成一些好习惯，帮助你改掉这些小毛病吧.");

		}

		else if (score >= 7 & score <= 10) {
			resultText
					.setText("您的记忆力貌似不是很好哦，建议你注意休息，缓解疲劳，适当的释放压力!");
		} else if (score >= 11) {
			resultText
					.setText("很不幸，您的记忆力非常不好,建议您赶紧去看医生，尽早对自己的身体状况有一个清晰的了解哦!");
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back only finishes this screen. False is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

}
