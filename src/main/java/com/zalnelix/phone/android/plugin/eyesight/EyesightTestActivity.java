/*
 * Runs the letter-acuity test for one eye. A letter from LETTERS is shown at size
 * textSizes[level], chosen from four candidate indices in letterIndices that are drawn again each
 * round. checkAnswer handles each pick: a correct pick adds a point to scores[eyeIndex] and moves
 * up a level. Two misses in a row, or a correct pick at the last level, end the pass. The eyeIndex
 * read from the "on_eye" extra decides where the pass ends: 1 returns RESULT_CODE to
 * ReadyActivity, and 0 opens ScoreActivity.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zalnelix.phone.android.plugin.eyesight.resource.ResourceHelper;

import java.util.Random;

/**
 * 视力测试界面
 */
public class EyesightTestActivity extends BaseActivity {

	public static final String[] LETTERS = new String[] { "A", "B", "C", "D",
			"E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
			"R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	/** 视图显示控件 */
	private FrameLayout testView;
	/** 字符选择网格 */
	private GridView gridView;
	/** 显示的字母 */
	private TextView letterText;
	/** 字符显示和选择部分 */
	FrameLayout answerView;
	/** 太小看不清按钮 */
	private Button tooSmallButton;

	/** 网格适配器 */
	private LetterGridAdapter letterAdapter;
	/** 答案 */
	private int answerIndex = 2;
	/** 当前等级 */
	private int level = 0;
	/** 左右眼总分数组 */
	private int[] scores;

	/** 布局加载器 */
	LayoutInflater inflater = null;

	/** 屏幕高度缩放 */
	float heightScale = 0;
	/** 屏幕宽度缩放 */
	float widthScale = 0;

	/** 字体大小数组 */
	private float[] textSizes = { 23, 15, 13, 10, 7, 5, 3.5f };
	/** 错误个数统计 */
	private int wrongCount = 0;
	/** 随机数生成器 */
	private Random random = new Random();
	/** 字符索引数组 */
	int[] letterIndices = { 3, 9, 15, 24 };
	
	/** 处理用户选择的字母 */
	void checkAnswer(String choice) {
		answerView.setVisibility(View.GONE);
		if (choice.equals(LETTERS[answerIndex])) {
			// textSizes has seven entries, so a correct pick at levels 0 to 5 moves up a level,
			// while a correct pick at level 6 ends the pass without adding a point.
			if (level < textSizes.length - 1) {
				Log.d("zhongk", "");
				scores[eyeIndex]++;
				level++;
				refreshLetters();
				// Resetting here means the two-miss limit counts only misses since the last
				// correct pick; for example, miss, hit, miss leaves wrongCount at 1.
				wrongCount = 0;
			} else {
				// 做完测试
				if (eyeIndex == 1) {
					// 返回就绪界面
					setResult(ReadyActivity.RESULT_CODE, new Intent(this,
							ReadyActivity.class));
					this.finish();
				} else {
					this.startActivity(new Intent(this, ScoreActivity.class));
					this.finish();
				}

			}
		} else {
			refreshLetters();
			wrongCount++;
			if (wrongCount == 2 && eyeIndex == 1) {
				setResult(ReadyActivity.RESULT_CODE, new Intent(this,
						ReadyActivity.class));
				this.finish();
			} else if (wrongCount == 2 && eyeIndex == 0) {
				this.startActivity(new Intent(this, ScoreActivity.class));
				this.finish();
			}
		}
	}

	/**
	 * 填充字符串
	 * @param letters 字符串数组
	 */
	private void fillLetters(int[] letters) {
		// The shift (nextInt() >>> 1) clears the sign bit so the modulo is never negative; for
		// example, -1 becomes 2147483647, and 2147483647 % 26 is 23, which is "X". A slot only
		// takes a value that is not already in the array, so the four indices stay distinct.
		for (int i = 0; i < letters.length; i++) {
			// 获取一个随机数
			int index = (random.nextInt() >>> 1) % LETTERS.length;
			// 若是该随机数代表的字符没有被使用，则设置该数字
			if (isUnused(letters, index)) {
				letters[i] = index;
			}
		}
	}

	/** 该索引是是否使用过 */
	private boolean isUnused(int[] letters, int index) {
		boolean flag = true;

		for (int i = 0; i < letters.length; i++) {
			if (index == letters[i]) {
				flag = false;
				break;
			}
		}

		return flag;
	}
	
	/**
	 * 初始化该Activity中的控件
	 */
	private void initViews() {
		TextView titleView = (TextView) findViewById(ResourceHelper
				.getResourceId(getApplicationContext(), "id", "title_txt"));
		titleView.setText(getResources().getString(ResourceHelper
				.getResourceId(getApplicationContext(), "string",
						"eyesight_title")));

		testView = (FrameLayout) findViewById(ResourceHelper.getResourceId(
				getApplicationContext(), "id", "test_to_test_view"));
		answerView = (FrameLayout) findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "test_to_answer_view"));
		letterText = (TextView) findViewById(ResourceHelper.getResourceId(
				getApplicationContext(), "id", "test_txt_letter"));
		gridView = (GridView) findViewById(ResourceHelper.getResourceId(
				getApplicationContext(), "id", "test_girdView"));
		tooSmallButton = (Button) findViewById(ResourceHelper.getResourceId(getApplicationContext(), "id", "test_btn_tooSmall_to_see_clear"));
		testView.setOnClickListener(new TestViewClickListener(this));
		tooSmallButton.setOnClickListener(new TooSmallClickListener(this));

		inflater = LayoutInflater.from(this);

		// The adapter must exist before refreshLetters, which calls notifyDataSetChanged on it and
		// also uses level and letterText.
		letterAdapter = new LetterGridAdapter(this);
		gridView.setAdapter(letterAdapter);
		refreshLetters();

		ImageButton reloadButton = (ImageButton) findViewById(ResourceHelper
				.getResourceId(getApplicationContext(), "id", "main_reload"));
		reloadButton.setVisibility(View.VISIBLE);
		reloadButton.setOnClickListener(new ReturnClickListener(this));
	}

	/** 重新加载字母的方法 */
	private void refreshLetters() {
		fillLetters(letterIndices);
		letterAdapter.notifyDataSetChanged();
		// Chooses one of the four candidate slots with the same sign-cleared modulo, so the letter
		// shown is always one of the candidates.
		answerIndex = letterIndices[(random.nextInt() >>> 1) % 4];
		letterText.setText(LETTERS[answerIndex]);
		letterText.setTextSize(textSizes[level]);
	}

	/**
	 * 初始化屏幕缩放
	 */
	private void initScreenScale() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Scales are relative to a 320 by 480 screen; a 720 by 1280 display gives widthScale 2.25
		// and heightScale about 2.67.
		widthScale = metrics.widthPixels / 320f;
		heightScale = metrics.heightPixels / 480f;
	}

	/** 在最后一级时撤销一分 */
	private void revokeScore() {
		if (level == textSizes.length - 1) {
			scores[eyeIndex]--;
		}
	}

	int eyeIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getResourceId(getApplicationContext(),
				"layout", "eye_sight_test_activity"));

		initViews();
		initScreenScale();

		eyeIndex = this.getIntent().getIntExtra("on_eye", 1);
		// For eyeIndex 0 the layout is mirrored: the answer area's left padding moves to the right
		// side, the button's right padding moves to the left, and its text is aligned left.
		if (eyeIndex == 0) {
			// 调整答题区域的内边距与按钮的对齐方式
			answerView.setPadding(0, 0, answerView.getPaddingLeft(), 0);
			tooSmallButton
					.setPadding(tooSmallButton.getPaddingRight(), 0, 0, 0);
			tooSmallButton.setGravity(Gravity.LEFT
					| Gravity.CENTER_VERTICAL);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back during the eyeIndex 1 pass returns result code 1002, which is not RESULT_CODE,
			// so ReadyActivity stays on the right eye; in the other pass, back opens ReadyActivity
			// again.
			if (eyeIndex == 1) {
				// 返回就绪界面
				setResult(1002, new Intent(this,
						ReadyActivity.class));
				this.finish();
			} else {
				// 返回就绪界面
				startActivity(new Intent(this, ReadyActivity.class));
				this.finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// scores is fetched again from ScoreState on every resume; checkAnswer indexes it, so
		// onResume must have run first.
		scores = ScoreState.getInstance().getScores();
	}
}
