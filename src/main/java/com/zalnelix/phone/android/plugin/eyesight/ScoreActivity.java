/*
 * Shows the left and right eye results as two bars with labels. Each time the screen comes to the
 * front, onResume binds the views and their listeners. It then reads both levels from the shared
 * ScoreState and maps each through applyLevel to a label text, a bar height and a label offset in
 * dp, converted to pixels. Finishing the screen clears the shared scores, and the back key opens
 * ReadyActivity.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalnelix.phone.android.plugin.eyesight.resource.ResourceHelper;

/**
 * 显示测试成绩
 */
public class ScoreActivity extends BaseActivity {
	/**
	 * 单位dp转换为px
	 *
	 * @param context
	 *            context
	 * @param dpValue
	 *            单位dp
	 * @return px
	 */
	public static int dpToPx(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 13 dp at density 1.5 gives 13 * 1.5 + 0.5 =
		// 20.0, so 20 px.
		return (int) (dpValue * scale + 0.5f);
	}

	private TextView leftLabel;
	private TextView rightLabel;
	private View leftChart;
	private View rightChart;
	private View leftLabelLift;
	private View rightLabelLift;
	private Button retestButton;
	private Button leaveButton;

	/**
	 * These three fields are scratch outputs of applyLevel that are read right after each call.
	 * Both bars reuse them in turn, so each applyLevel call must come before its own bar and label
	 * are set.
	 */
	private String scoreText = "0.1";

	private int chartHeight;
	private int liftHeight;
	private int[] scores;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getResourceId(getApplicationContext(),
				"layout", "score_activity"));
	}

	/** 初始化控件属性 */
	private void initViews() {
		// 顶部按钮
		TextView txt = (TextView) this.findViewById(ResourceHelper
				.getResourceId(getApplicationContext(), "id", "title_txt"));
		txt.setText(getResources().getString(
				ResourceHelper.getResourceId(getApplicationContext(),
						"string", "eyesight_title")));
		leftLabel = (TextView) findViewById(ResourceHelper.getResourceId(
				getApplicationContext(), "id", "score_label_left"));
		rightLabel = (TextView) findViewById(ResourceHelper.getResourceId(
				getApplicationContext(), "id", "score_label_right"));
		leftLabelLift = findViewById(ResourceHelper.getResourceId(
				getApplicationContext(), "id", "score_label_left_Lift"));
		rightLabelLift = findViewById(ResourceHelper.getResourceId(
				getApplicationContext(), "id", "score_label_right_lift"));

		leftChart = findViewById(ResourceHelper.getResourceId(
				getApplicationContext(), "id", "score_chart_color_left"));
		rightChart = findViewById(ResourceHelper.getResourceId(
				getApplicationContext(), "id", "score_chart_color_right"));

		retestButton = (Button) findViewById(ResourceHelper.getResourceId(
				getApplicationContext(), "id", "score_btn_retest"));
		leaveButton = (Button) findViewById(ResourceHelper.getResourceId(
				getApplicationContext(), "id", "score_btn_leave"));

		// 重新测试
		retestButton.setOnClickListener(new RetestClickListener(this));
		leaveButton.setOnClickListener(new LeaveClickListener(this));

		// 刷新按钮
		ImageButton reload = (ImageButton) this.findViewById(ResourceHelper
				.getResourceId(getApplicationContext(), "id", "main_reload"));
		reload.setVisibility(View.VISIBLE);
		reload.setOnClickListener(new ReloadClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens ReadyActivity and finishes this screen, and the key is still passed on to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, ReadyActivity.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// The scores are cleared only when the screen is left for good, so a screen turned off or
		// covered by another window still shows them on return.
		super.onPause();
		// 清空测试得分
		if (isFinishing()) {
			ScoreState.getInstance().reset();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 初始化界面
		initViews();
		// 更新得分图表
		updateScoreViews();
	}


	/**
	 * 更新得分图表
	 */
	private void updateScoreViews() {
		// This is the array that ScoreState itself holds. Index 0 is the left eye and index 1 the
		// right.
		scores = ScoreState.getInstance().getScores();
		applyLevel(scores[0], "", leftChart);

		leftLabel.setText(scoreText);

		// The heights go into the views' existing layout params after the dp value is converted to
		// pixels.
		leftChart.getLayoutParams().height = dpToPx(this, chartHeight);

		leftLabelLift.getLayoutParams().height = dpToPx(this, liftHeight);

		applyLevel(scores[1], "", rightChart);
		rightLabel.setText(scoreText);
		rightChart.getLayoutParams().height = dpToPx(this, chartHeight);

		rightLabelLift.getLayoutParams().height = dpToPx(this, liftHeight);
	}

	/**
	 * 视力等级应用
	 *
	 * @param level
	 *            level
	 * @param backgroundName
	 *            backgroundName
	 * @param labelView
	 *            labelView
	 */
	private void applyLevel(int level, String backgroundName,
							View labelView) {

		// A level outside 0 to 6 matches no branch and leaves the previous values in place. On the
		// first call that means "0.1" and heights of zero.
		if (level == 0) {
			scoreText = "0.1";
			// 显示的线的高度
			chartHeight = 13;
			// label显示的位置
			liftHeight = 13;


		} else if (level == 1) {
			scoreText = "0.2";
			chartHeight = 17;
			// From level 1 upward the label sits 20 dp above the bar. For example, level 4 gives a
			// 130 dp bar and a 150 dp offset, while level 0 puts both at 13.
			liftHeight = chartHeight + 20;

		} else if (level == 2) {
			scoreText = "0.5";
			chartHeight = 67;
			liftHeight = chartHeight + 20;

		} else if (level == 3) {
			scoreText = "0.7";
			chartHeight = 93;
			liftHeight = chartHeight + 20;

		} else if (level == 4) {
			scoreText = "1.0";
			chartHeight = 130;
			liftHeight = chartHeight + 20;

		} else if (level == 5) {
			scoreText = "1.2";
			chartHeight = 160;
			liftHeight = chartHeight + 20;

		} else if (level == 6) {
			scoreText = "1.5";
			chartHeight = 200;
			liftHeight = chartHeight + 20;

		}
	}

}
