/*
 * Reads the raw score from the intent, scales it to the standard score, and shows both numbers
 * with the verdict for the standard score's band. Views and the layout are found by name through
 * Dysphoria.getResId. Both the back key and the reload button close the screen.
 */
package com.zalnelix.phone.android.plugin;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * Result of the anxiety self-test (SAS): the raw score "nb" of the 20 answers (20–80), its standard
 * score (raw × 1.25, whole part) and the verdict of the standard score's band.
 */
public class DysphoriaResult extends Activity {
	private TextView scoreView;
	private TextView verdictView;
	private TextView titleView;
	private ImageButton reloadButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Dysphoria.getResId(this, "layout", "dysphoria_result"));
		// A missing "nb" extra reads as 0.
		int score = getIntent().getExtras().getInt("nb");
		// The cast drops the fraction. Example: 41 × 1.25 = 51.25 becomes 51, which is in the mild
		// band; a raw 40 gives exactly 50, also mild.
		int standard = (int) (score * 1.25);
		scoreView = (TextView) findViewById(Dysphoria.getResId(this, "id", "tv1"));
		verdictView = (TextView) findViewById(Dysphoria.getResId(this, "id", "tv2"));
		titleView = (TextView) findViewById(Dysphoria.getResId(this, "id", "title_txt"));
		titleView.setText("焦虑自测");
		reloadButton = (ImageButton) findViewById(Dysphoria.getResId(this, "id", "main_reload"));
		reloadButton.setVisibility(View.VISIBLE);
		reloadButton.setOnClickListener(new DysphoriaResultCloseListener(this));

		scoreView.setText("您的得分是:" + score + ",标准分是:" + standard);
		// The bands are below 50, 50–59, 60–69, and 70 or more.
		if (standard < 50) {
			verdictView.setText("恭喜您,您没有焦虑症状!");
		} else if (standard < 60) {
			verdictView.setText("您有轻度焦虑,注意调节情绪,适当放松!");
		} else if (standard < 70) {
			verdictView.setText("您有中度焦虑,建议找心理医生进行咨询!");
		} else {
			verdictView.setText("您有重度焦虑,请尽快求助精神科医生!");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// Returns false for every key, back included, so no key event is marked as handled here.
		return false;
	}
}
