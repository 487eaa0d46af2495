/*
 * Result screen of the obsession test: reads the total "nb" from the intent extras, shows it and
 * picks one of five verdicts by score band.
 */
package com.zalnelix.phone.android.plugin;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * 强迫症测试结果：十道题的总分 "nb"（0–40）及其所在分数段的结论
 */
public class ObsessionResult extends Activity {
	private TextView scoreView;
	private TextView verdictView;
	private TextView titleView;
	private ImageButton reloadButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout and view ids are looked up by name through Obsession.getResourceId, not
		// through R constants.
		setContentView(Obsession.getResourceId(this, "layout", "obsession_result"));
		int score = getIntent().getExtras().getInt("nb");
		scoreView = (TextView) findViewById(Obsession.getResourceId(this, "id", "tv1"));
		verdictView = (TextView) findViewById(Obsession.getResourceId(this, "id", "tv2"));
		titleView = (TextView) findViewById(Obsession.getResourceId(this, "id", "title_txt"));
		titleView.setText("强迫症测试");
		reloadButton = (ImageButton) findViewById(Obsession.getResourceId(this, "id", "main_reload"));
		reloadButton.setVisibility(View.VISIBLE);
		reloadButton.setOnClickListener(new ObsessionResultCloseListener(this));

		scoreView.setText("您的得分是:" + score);
		// The bands are inclusive upper bounds tested in order: 0–7, 8–15, 16–23, 24–31, then 32
		// and above. A score of 16 reaches the third branch.
		if (score <= 7) {
			verdictView.setText("恭喜您,您没有强迫症!");
		} else if (score <= 15) {
			verdictView.setText("您有轻度强迫症状,注意调节,适当放松!");
		} else if (score <= 23) {
			verdictView.setText("您有中度强迫症状,建议找心理医生进行咨询!");
		} else if (score <= 31) {
			verdictView.setText("您有重度强迫症状,请尽快求助精神科医生!");
		} else {
			verdictView.setText("您的强迫症状极重,请立即求助精神科医生!");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the screen, but every key returns false, so the event is reported
		// as not handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}
}
