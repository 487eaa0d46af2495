/*
 * Shows one saved assessment result: the intent's "n" extra picks the preference keys holding a
 * level and a saved message, and the screen is filled from them. onCreate reads those values, then
 * refreshResultView looks up the views. It shows either the low-range block (warning) or the
 * higher-range block (suggestions and check items), filling a comment template through
 * fillTemplate with fixed height and weight. For a nonzero level, setPointerForLevel animates a
 * needle and prints a value derived from its angle. The back key closes the activity.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.utils.ResourceIdResolver;

import java.text.DecimalFormat;

/**
 * 功能描述：历史二级界面
 */
public class History_Second extends Activity {
	private ImageView needle;
	private RelativeLayout resultFrame;
	/**
	 * Read from preferences in onCreate; refreshResultView may change it from 0 to 10 through
	 * adjustLevel before the comment is chosen.
	 */
	private int level;
	private TextView commentText;
	private TextView suggestText;
	private TextView checkProjectText;
	private TextView warningText;
	private LinearLayout warningLayout;
	private LinearLayout checkProjectLayout;
	private LinearLayout suggestLayout;
	private boolean checkout;
	private String recordId;
	private TextView pointerValueText;
	/**
	 * Preference key base: "n" plus 1000 keys the level, and that plus another 1000 keys the
	 * message.
	 */
	private int recordKey;
	private Double weight;
	private Double height;
	/**
	 * Holds the raw template until fillTemplate's result overwrites it.
	 */
	private String lowComment;
	private String midHighComment;
	protected SharedPreferences prefs;
	private EditText inputText;
	private Button actionButton;
	private String extraText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIdResolver.getResourceId(getApplicationContext(), "layout",
				"history_second"));
		// Both stored values come from this private preferences file "tangniaobing".
		SharedPreferences preferences = getSharedPreferences("tangniaobing", Activity.MODE_PRIVATE);
		Intent intent = getIntent();
		checkout = intent.getBooleanExtra("checkout", false);
		recordId = intent.getStringExtra("n");
		// Integer.parseInt throws NumberFormatException when "n" is missing or not numeric. For
		// example, "5" gives 1005, so the level is read from key "1005".
		recordKey = Integer.parseInt(recordId) + 1000;
		level = preferences.getInt(Integer.toString(recordKey), 0);
		if (level == 0) {
			Log.i("ddddddd", "ffffffffffffffffffffffffff");
			resultFrame = (RelativeLayout) findViewById(R.id.result_framelayout);
			resultFrame.setVisibility(View.GONE);
		}
		Log.i("12345", Integer.toString(level));
		weight = 55.0;
		height = 155.0;
		// For "n" = "5" this reads key "2005"; an absent key yields an empty string.
		String message = preferences.getString(
				Integer.toString(recordKey + 1000), "");
		Log.i("qqqqqqqqqqq", Integer.toString(level));
		// Must run before commentText is used, because commentText is only assigned inside this
		// method.
		refreshResultView();
		// Replaces whatever comment refreshResultView just set with the stored message.
		commentText.setText(message);
	}

	private String formatValue(Double value) {
		// "##0.00" always prints at least one integer digit and exactly two decimals, rounding
		// half-even, so 57.66 stays "57.66".
		return new DecimalFormat("##0.00").format(value);
	}

	private String formatScore(float f) {
		return new DecimalFormat("##0.00").format(f);
	}

	/**
	 * Every view and string is looked up by name through ResourceIdResolver.
	 */
	private void refreshResultView() {
		ImageButton imageButton = (ImageButton) findViewById(ResourceIdResolver
				.getResourceId(getApplicationContext(), "id", "main_reload"));
		imageButton.setVisibility(View.VISIBLE);
		// The listener receives this activity so it can act on it.
		imageButton.setOnClickListener(new HistorySecondCloseListener(this));
		TextView tv1 = (TextView) findViewById(ResourceIdResolver.getResourceId(
				getApplicationContext(), "id", "title_txt"));
		tv1.setText(getResources().getString(
				ResourceIdResolver.getResourceId(getApplicationContext(), "string",
						"evaluation_title")));
		resultFrame = (RelativeLayout) findViewById(ResourceIdResolver.getResourceId(
				getApplicationContext(), "id", "result_framelayout"));
		needle = (ImageView) findViewById(ResourceIdResolver.getResourceId(
				getApplicationContext(), "id", "result_zhizhen"));
		pointerValueText = (TextView) findViewById(ResourceIdResolver.getResourceId(
				getApplicationContext(), "id", "result_tv_zhizhen"));
		commentText = (TextView) findViewById(ResourceIdResolver.getResourceId(
				getApplicationContext(), "id", "result_comment_content"));
		suggestText = (TextView) findViewById(ResourceIdResolver.getResourceId(
				getApplicationContext(), "id", "result_suggest_content"));
		checkProjectText = (TextView) findViewById(ResourceIdResolver.getResourceId(
				getApplicationContext(), "id", "result_checkProject_content"));
		warningText = (TextView) findViewById(ResourceIdResolver.getResourceId(
				getApplicationContext(), "id", "result_waring_content"));
		warningLayout = (LinearLayout) findViewById(ResourceIdResolver.getResourceId(
				getApplicationContext(), "id", "result_waring"));
		checkProjectLayout = (LinearLayout) findViewById(ResourceIdResolver.getResourceId(
				getApplicationContext(), "id", "result_checkProject"));
		suggestLayout = (LinearLayout) findViewById(ResourceIdResolver.getResourceId(
				getApplicationContext(), "id", "result_suggest"));
		lowComment = getResources().getString(
				ResourceIdResolver.getResourceId(getApplicationContext(), "string",
						"comment_low"));
		midHighComment = getResources().getString(
				ResourceIdResolver.getResourceId(getApplicationContext(), "string",
						"comment_mid_heigh"));
		String suggestContent = getResources().getString(
				ResourceIdResolver.getResourceId(getApplicationContext(), "string",
						"suggest_content"));
		String checkContent = getResources().getString(
				ResourceIdResolver.getResourceId(getApplicationContext(), "string",
						"check_content"));
		String warningContent = getResources().getString(
				ResourceIdResolver.getResourceId(getApplicationContext(), "string",
						"waring_content"));
		// Level 0 is treated as 10 before the template is filled, so it takes the low-range branch
		// and prints "小于3" for *G*.
		if (level == 0) {
			adjustLevel(level);
			resultFrame.setVisibility(View.GONE);
		} else {
			setPointerForLevel(level);
			resultFrame.setVisibility(View.VISIBLE);
		}
		// Levels 0 to 13 get the warning block; 14 and above get the suggestion and check blocks
		// instead.
		if (level <= 13) {
			lowComment = fillTemplate(height, weight, lowComment);
			commentText.setText(lowComment);
			warningLayout.setVisibility(View.VISIBLE);
			warningText.setText(warningContent);
			checkProjectLayout.setVisibility(View.GONE);
			suggestLayout.setVisibility(View.GONE);
		} else {
			midHighComment = fillTemplate(height, weight, midHighComment);
			if (level == 20) {
				// Only for level 20 this exact fragment is cut from the filled text; if the
				// template lacks it, the text is unchanged.
				commentText.setText(midHighComment.replace(
						"得分为20分，几率为18%，", ""));
			} else {
				commentText.setText(midHighComment);
			}

			warningLayout.setVisibility(View.GONE);
			checkProjectLayout.setVisibility(View.VISIBLE);
			suggestLayout.setVisibility(View.VISIBLE);
		}
		// Both texts are set in either branch, even when their layouts are hidden.
		suggestText.setText(suggestContent);
		checkProjectText.setText(checkContent);
	}

	/**
	 * 填充文本模板
	 */
	private String fillTemplate(Double height, Double weight, String comment) {
		int grade = 0;
		// With the fixed height 155 and weight 55, A = 24 × 24025 / 10000 = 57.66 and B = 55 −
		// 57.66 = −2.66.
		Double A = 24l * height * height / 10000;
		Double B = weight - 24l * height * height / 10000;
		// grade is still 0 at this point, so F always equals the level.
		int F = grade + level;
		// grade is set only for levels 11 to 24. Other levels get fixed *G* text below.
		if (level > 10){
			if (level == 11)
				grade = 4;
			else if(level == 12)
				grade = 4;
			else if(level == 13)
				grade = 5;
			else if(level == 14)
				grade = 6;
			else if(level == 15)
				grade = 7;
			else if(level == 16)
				grade = 9;
			else if(level == 17)
				grade = 11;
			else if(level == 18)
				grade = 13;
			else if(level == 19)
				grade = 15;
			else if(level == 20)
				grade = 18;
			else if(level == 21)
				grade = 21;
			else if(level == 22)
				grade = 25;
			else if(level == 23)
				grade = 29;
			else if(level == 24)
				grade = 33;
		}

		comment = comment.replace("*A*", formatValue(A));
		comment = comment.replace("*B*", formatValue(B));
		comment = comment.replace("*F*", String.valueOf(F));

		if (level <= 10){
			comment = comment.replace("*G*", "小于3");
		}
		else if (level >= 25){
			comment = comment.replace("*G*", "大于35");
		}
		else{
			comment = comment.replace("*G*", String.valueOf(grade));
		}
		// *H* and *I* repeat the values of *A* and *B*.
		comment = comment.replace("*H*", formatValue(A));
		comment = comment.replace("*I*", formatValue(B));
		return comment;
	}

	/**
	 * Acts on the field, not the argument: 0 becomes 10 and 1 becomes 20, and any other level
	 * stays unchanged.
	 */
	private void adjustLevel(int i) {
		if (level == 0) {
			level = 10;
		} else {
			if (level == 1) {
				level = 20;
			}
		}
	}

	/**
	 * The parameter hides the level field. Examples: 10 gives 13.8°, 14 gives 30°, and 18 gives
	 * 90°. Levels above 18 match no branch, so the needle and its text are left untouched.
	 */
	private void setPointerForLevel(int level) {
		float degree = 0;
		if (level == 0) {
			degree = 0;
			showScore(degree);
		} else if (level > 0 && level <= 13) {
			degree = level * 1.38f;
			showScore(degree);
		} else if (13 < level && level <= 16) {
			degree = (level - 13) * 12.0f + 18;
			showScore(degree);
		} else if (16 < level && level <= 18) {
			degree = (level - 16) * 18.0f + 54;
			showScore(degree);
		}
	}

	private void showScore(float degree) {
		rotatePointer(degree);
		// Maps 180° to 1000, so 90° shows "500.00K" and 13.8° shows "76.67K".
		String levelStr = formatScore(degree * 1000 / 180);
		pointerValueText.setText(levelStr + "K");
	}

	private void rotatePointer(float degree) {
		// The needle pivots at 98% of its own width and half its height, turning from 0 to the
		// given angle.
		RotateAnimation rotateAnimation = new RotateAnimation(0, degree,
				Animation.RELATIVE_TO_SELF, 0.98F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		rotateAnimation.setDuration(2000);
		// Keeps the needle at its final angle once the 2-second animation ends instead of snapping
		// back.
		rotateAnimation.setFillAfter(true);
		needle.startAnimation(rotateAnimation);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The back key finishes the activity here, and the event is still handed to the
			// superclass.
			finish();
			break;
		default:
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

}
