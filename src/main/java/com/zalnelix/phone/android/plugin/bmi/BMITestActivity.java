/*
 * Body mass index screen built on a three-page ViewPager (compute, report, learn more), with
 * clickable tab titles and a cursor image that slides under the selected tab. onCreate sets the
 * layout, then initViews wires the animations, cursor, tabs, pager and the widgets inside the
 * first two pages. A compute click checks height in centimetres and weight, logs an event with the
 * stored user id, and stores BMI, status and ideal-weight strings that both pages show.
 * MyOnPageChangeListener moves the cursor between tab positions and records the current page.
 */
package com.zalnelix.phone.android.plugin.bmi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.plugin.bmi.resource.ResourceLookup;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class BMITestActivity extends Activity implements View.OnClickListener {
	/**
	 * Package-visible so that TabClickListener can switch pages through it.
	 */
	ViewPager pager;
	private List<View> pageViews;
	/**
	 * initCursor sets the cursor, its width and cursorOffset, and the MyOnPageChangeListener
	 * constructor turns them into tab offsets.
	 */
	ImageView cursor;
	int cursorWidth;
	private TextView tabText1;
	private TextView tabText2;
	private TextView tabText3;
	private TextView tabText4;
	/**
	 * These hold the latest results of a compute click, and updateComputePage and updateReportPage
	 * copy them to both pages. They stay null until the first successful compute, and recompute
	 * clears them to empty strings.
	 */
	private String bmiText;
	private String statusText;
	private String idealText;
	private Button computeButton;
	private Button checkReportButton;
	private EditText heightInput;
	private EditText weightInput;
	private TextView computeIndexText;
	private TextView computeStatusText;
	private TextView computeIdealText;
	private Button recomputeButton;
	private Button knowMoreButton;
	private TextView reportIndexText;
	private TextView reportStatusText;
	private TextView reportIdealText;

	/**
	 * Left margin that centres the cursor within the first third of the screen width.
	 */
	int cursorOffset = 0;
	/**
	 * Index of the page shown before a selection. onPageSelected reads it to choose where the
	 * cursor animation starts, then stores the new index.
	 */
	int currentPage = 0;
	Animation fadeInAnimation = null;
	Animation fadeOutAnimation = null;
	private String[] tabTitles = { "计算指数", "查看报告", "了解更多" };

	private void updateComputePage() {
		computeIndexText.setText(bmiText);
		computeStatusText.setText(statusText);
		computeIdealText.setText(idealText);
	}

	/**
	 * Runs only when the report page is opened, so the report shows the last successful compute
	 * even if the inputs were edited afterwards.
	 */
	private void updateReportPage() {
		reportIndexText.setText(bmiText);
		reportStatusText.setText(statusText);
		reportIdealText.setText(idealText);
	}

	/**
	 * Order matters here. initCursor must set cursorOffset and cursorWidth before initViewPager
	 * builds the page-change listener that reads them, and page widgets can be found only after
	 * initViewPager has filled pageViews.
	 */
	private void initViews() {		
		// Every id, layout and drawable here is looked up by name at run time through
		// ResourceLookup.
		final ImageButton reloadBtn = (ImageButton)findViewById(ResourceLookup.getResourceId(getApplicationContext(), "id", "main_reload"));
		reloadBtn.setVisibility(View.VISIBLE);
		// The reload button is made visible and used to close the activity.
		reloadBtn.setOnClickListener(new FinishClickListener(this));
		final TextView title = (TextView)findViewById(ResourceLookup.getResourceId(getApplicationContext(), "id", "title_txt"));
		title.setText("体重指数计算");
		
		fadeInAnimation = AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out);

		initCursor();

		initTabs();

		initViewPager();

		// 第一页
		computeButton = (Button) pageViews.get(0).findViewById(
				ResourceLookup.getResourceId(getApplicationContext(), "id", "btn_compute_bmi"));
		// A single handler, onClick, serves all four buttons and tells them apart by identity.
		computeButton.setOnClickListener(this);

		checkReportButton = (Button) pageViews.get(0).findViewById(
				ResourceLookup.getResourceId(getApplicationContext(), "id", "btn_check_report"));
		checkReportButton.setOnClickListener(this);

		heightInput = (EditText) pageViews.get(0).findViewById(
				ResourceLookup.getResourceId(getApplicationContext(), "id", "et_height"));
		weightInput = (EditText) pageViews.get(0).findViewById(
				ResourceLookup.getResourceId(getApplicationContext(), "id", "et_weight"));
		computeIndexText = (TextView) pageViews.get(0).findViewById(
				ResourceLookup.getResourceId(getApplicationContext(), "id", "index_detail"));
		computeStatusText = (TextView) pageViews.get(0).findViewById(
				ResourceLookup.getResourceId(getApplicationContext(), "id", "status_detail"));
		computeIdealText = (TextView) pageViews.get(0).findViewById(
				ResourceLookup.getResourceId(getApplicationContext(), "id", "ideal_detail"));

		// 第二页
		recomputeButton = (Button) pageViews.get(1).findViewById(
				ResourceLookup.getResourceId(getApplicationContext(), "id", "btn_recompute"));
		recomputeButton.setOnClickListener(this);
		knowMoreButton = (Button) pageViews.get(1).findViewById(
				ResourceLookup.getResourceId(getApplicationContext(), "id", "btn_know_more"));
		knowMoreButton.setOnClickListener(this);
		// Both pages use the ids index_detail, status_detail and ideal_detail. Each lookup is
		// therefore made on its own page view so that it gets that page's widget.
		reportIndexText = (TextView) pageViews.get(1).findViewById(
				ResourceLookup.getResourceId(getApplicationContext(), "id", "index_detail"));
		reportStatusText = (TextView) pageViews.get(1).findViewById(
				ResourceLookup.getResourceId(getApplicationContext(), "id", "status_detail"));
		reportIdealText = (TextView) pageViews.get(1).findViewById(
				ResourceLookup.getResourceId(getApplicationContext(), "id", "ideal_detail"));

	}

	private void initViewPager() {
		pager = (ViewPager) findViewById(ResourceLookup.getResourceId(getApplicationContext(), "id", "vPager"));
		pageViews = new ArrayList<View>();

		LayoutInflater inflater = getLayoutInflater();
		// The order of adding fixes the page indices that the tabs and buttons use: 0 compute, 1
		// report, 2 learn more.
		pageViews.add(inflater.inflate(ResourceLookup.getResourceId(getApplicationContext(), "layout", "activity_compute"), null));
		pageViews.add(inflater.inflate(ResourceLookup.getResourceId(getApplicationContext(), "layout", "activity_report"), null));
		pageViews.add(inflater.inflate(ResourceLookup.getResourceId(getApplicationContext(), "layout", "activity_knowmore"), null));

		pager.setAdapter(new MyPagerAdapter(this, pageViews));
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new MyOnPageChangeListener(this));

	}

	private void initTabs() {
		tabText1 = (TextView) findViewById(ResourceLookup.getResourceId(getApplicationContext(), "id", "text1"));
		tabText2 = (TextView) findViewById(ResourceLookup.getResourceId(getApplicationContext(), "id", "text2"));
		tabText3 = (TextView) findViewById(ResourceLookup.getResourceId(getApplicationContext(), "id", "text3"));
		tabText4 = (TextView) findViewById(ResourceLookup.getResourceId(getApplicationContext(), "id", "text4"));
		// Only three pages exist, so the fourth tab label is hidden.
		tabText4.setVisibility(View.GONE);
		tabText1.setText(tabTitles[0]);
		tabText2.setText(tabTitles[1]);
		tabText3.setText(tabTitles[2]);
		tabText1.setOnClickListener(new TabClickListener(this, 0));
		tabText2.setOnClickListener(new TabClickListener(this, 1));
		tabText3.setOnClickListener(new TabClickListener(this, 2));
	}

	private void initCursor() {
		cursor = (ImageView) findViewById(ResourceLookup.getResourceId(getApplicationContext(), "id", "cursor"));
		// The cursor width is the pixel width of the decoded home_btn_bg_s bitmap.
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				ResourceLookup.getResourceId(getApplicationContext(),"drawable","home_btn_bg_s"))
				.getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// 留出左右空间，使cursor居中
		cursorOffset = (screenW / 3 - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursor.setImageMatrix(matrix);
	}

	public void onClick(View v) {
		if (v == computeButton) {
			SharedPreferences preferences = PreferenceManager
			.getDefaultSharedPreferences(this);
			// The user id falls back to "no" when no login id is stored.
			String uid = preferences.getString("login_userid", "no");
			// The event is sent before any checks, so it is logged even for empty or rejected
			// input.
			EventHook.getInstance(this).sendEventMsg("体重测试-计算指数", uid, "");			
			// Empty fields get a prompt; the pattern then needs digits with an optional leading
			// minus and optional fraction, so "1.", ".5" and surrounding spaces are refused, and so
			// are values of zero or less.
			if (heightInput.getText().toString().equals("") || weightInput.getText().toString().equals("")) {
				Toast.makeText(this, "请输入身高和体重", Toast.LENGTH_SHORT).show();
			} else if (!Pattern.compile("^(-?\\d+)(\\.\\d+)?$").matcher(
					heightInput.getText().toString()).find()
					|| !Pattern.compile("^(-?\\d+)(\\.\\d+)?$").matcher(
							weightInput.getText().toString()).find()
					|| Double.valueOf(heightInput.getText().toString()) <= 0
					|| Double.valueOf(weightInput.getText().toString()) <= 0) {
				Toast.makeText(this, "请输入正确的值", Toast.LENGTH_SHORT).show();
			} else {
				// Height is entered in centimetres and converted to metres, so 175 becomes 1.75.
				double height = Double.valueOf(heightInput.getText().toString()
						.trim()) / 100;
				double weight = Double.valueOf(weightInput.getText().toString()
						.trim());
				System.out.println("height" + height + "weight" + weight);
				BmiCalculator calc = new BmiCalculator();
				// Worked example: 175 cm and 70 kg give 70 / 3.0625 = 22.857..., shown as
				// "22.8千克/平方米" and classified as "正常". The ideal weight is "67kg", from 3.0625 *
				// 22 = 67.375.
				bmiText = calc.computeBmi(height, weight) + "千克/平方米";
				statusText = calc.classify(calc.computeBmi(height, weight));
				idealText = calc.idealWeight(height);
				updateComputePage();
			}
		} else if (v == checkReportButton) {
			pager.setCurrentItem(1);
			updateReportPage();
		} else if (v == recomputeButton) {
			// Recompute clears the inputs and results, refreshes the compute page and returns to
			// it.
			heightInput.setText("");
			weightInput.setText("");
			bmiText = "";
			statusText = "";
			idealText = "";
			updateComputePage();
			pager.setCurrentItem(0);
		} else if (v == knowMoreButton) {
			pager.setCurrentItem(2);
		}

	}

	/**
	 * The layout must be set before initViews, because every findViewById call depends on it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceLookup.getResourceId(
				getApplicationContext(), "layout", "activity_bmitest"));
		initViews();

	}

	/**
	 * 定义viewpager切换时的动画监听器
	 * 
	 * 
	 */
	public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		final BMITestActivity activity;
		/**
		 * The offsets are computed only once, so the activity's cursor fields must already be set.
		 * One tab spans cursorOffset * 2 + cursorWidth pixels: with the earlier numbers that is 80
		 * * 2 + 200 = 360, so tab 1 is at 360 and tab 2 at 720.
		 */
		public MyOnPageChangeListener(BMITestActivity activity){
			this.activity=activity;
			tab1Offset = activity.cursorOffset * 2 + activity.cursorWidth;
			tab2Offset = 2 * tab1Offset;
		}
		int tab1Offset;
		int tab2Offset;

		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Builds a horizontal slide from the previous tab's offset to the new one's. setFillAfter
		 * keeps the cursor at the end position after the 300 ms animation finishes.
		 */
		public void onPageSelected(int index) {
			Animation cursorAnimation = null;

			switch (index) {
			case 0:// 滑动到第一页
				if (activity.currentPage == 1) {
					cursorAnimation = new TranslateAnimation(tab1Offset, 0, 0,
							0);
				} else if (activity.currentPage == 2) {
					cursorAnimation = new TranslateAnimation(tab2Offset, 0, 0,
							0);
				}
				break;
			case 1:// 滑动到第二页
				if (activity.currentPage == 0) {
					cursorAnimation = new TranslateAnimation(0,
							tab1Offset, 0, 0);
				} else if (activity.currentPage == 2) {
					cursorAnimation = new TranslateAnimation(tab2Offset,
							tab1Offset, 0, 0);
				}
				break;
			case 2:// 滑动到第三页
				if (activity.currentPage == 0) {
					cursorAnimation = new TranslateAnimation(0,
							tab2Offset, 0, 0);
				} else if (activity.currentPage == 1) {
					cursorAnimation = new TranslateAnimation(tab1Offset,
							tab2Offset, 0, 0);
				}
				break;
			}
			activity.currentPage = index;
			cursorAnimation.setFillAfter(true);
			cursorAnimation.setDuration(300);
			activity.cursor.startAnimation(cursorAnimation);
		}

	}

	/**
	 * viewpager的适配器: each page is one of the views inflated in initViewPager, in list order.
	 */
	public static class MyPagerAdapter extends PagerAdapter {
		final BMITestActivity activity;
		private List<View> pages;

		public MyPagerAdapter(BMITestActivity activity, List<View> pages) {
			this.activity = activity;
			this.pages = pages;
		}

		public int getCount() {
			return pages.size();
		}

		/**
		 * instantiateItem returns the page view itself as its key object, so identity matches a
		 * view to its key.
		 */
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * The pages are inflated once in initViewPager. Here they are only attached to the pager,
		 * and destroyItem later detaches them.
		 */
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pages.get(position), 0);
			return pages.get(position);
		}

		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pages.get(position));
		}
	}
}
