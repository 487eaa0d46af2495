/*
 * Runs a colour-vision test that shows the plates built by ColorPlateLoader one at a time.
 * onCreate binds the views, loads the list into plates and shows index 0. After that, the
 * activity's own onClick drives the shared plates and plateIndex state. The next button hides the
 * answer table and advances, wrapping from the last plate to the first. The result button reveals
 * the current plate's answers and reports this as an event with the stored user id.
 */
package com.zalnelix.phone.android.plugin.colorbind;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.analysis.common.EventHook;
import com.zalnelix.phone.android.plugin.colorbind.resource.ResourceLookup;

import java.util.ArrayList;

/**
 * 色觉检测界面
 */
public class ColorBindTestActivity extends Activity implements View.OnClickListener {

	private TextView titleText;
	/** 图片下方的描述信息 */
	private TextView detailText;
	/** 显示的图片 */
	private ImageView plateImage;
	/** 查看结果按钮 */
	private Button resultButton;
	/** 下一张按钮 */
	private Button nextButton;
	/** 正常结果 */
	private TextView normalResultText;
	/** 有问题的结果 */
	private TextView problematicResultText;
	/** 问题类型 */
	private TextView problemTypeText;
	/** 当前页数 */
	private TextView pageNowText;
	/**
	 * Shown by the result button and set to GONE on every next click, so each newly shown plate
	 * starts with its answers hidden.
	 */
	private TableLayout resultLayout;

	/** 色盘集合 */
	private ArrayList plates;
	/** 当前索引 */
	private int plateIndex;

	/**
	 * 初始化各组成控件
	 */
	private void initViews() {
		// The header's reload button is made visible and used as a back button; BackClickListener
		// only finishes this activity.
		ImageButton reloadButton = (ImageButton) this
				.findViewById(ResourceLookup.getResourceId(
						getApplicationContext(), "id", "main_reload"));
		reloadButton.setVisibility(View.VISIBLE);
		reloadButton.setOnClickListener(new BackClickListener(this));

		titleText = (TextView) findViewById(ResourceLookup.getResourceId(
				getApplicationContext(), "id", "title_txt"));
		titleText.setText("色盲测试");

		detailText = (TextView) findViewById(ResourceLookup.getResourceId(
				getApplicationContext(), "id", "colorbind_detail"));
		plateImage = (ImageView) findViewById(ResourceLookup.getResourceId(
				getApplicationContext(), "id", "colorbind_image"));
		resultButton = (Button) findViewById(ResourceLookup.getResourceId(
				getApplicationContext(), "id", "btn_colorbind_result"));
		nextButton = (Button) findViewById(ResourceLookup.getResourceId(
				getApplicationContext(), "id", "btn_colorbind_next"));
		normalResultText = (TextView) findViewById(ResourceLookup.getResourceId(
				getApplicationContext(), "id", "colorbind_normal_result"));
		problematicResultText = (TextView) findViewById(ResourceLookup.getResourceId(
				getApplicationContext(), "id", "colorbind_problematic_result"));
		problemTypeText = (TextView) findViewById(ResourceLookup
				.getResourceId(getApplicationContext(), "id",
						"colorbind_problem_type"));
		resultLayout = (TableLayout) findViewById(ResourceLookup
				.getResourceId(getApplicationContext(), "id", "result_layout"));
		pageNowText = (TextView) findViewById(ResourceLookup.getResourceId(
				getApplicationContext(), "id", "colorbind_page_now"));
		
		// Both buttons use this activity as their listener, and onClick tells them apart by
		// comparing references with these fields.
		resultButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
	}

	/** 显示指定的色盘 */
	private void showPlate(ColorPlate plate) {
		detailText.setText(plate.getDetail());
		plateImage.setImageDrawable(plate.getImage());
		normalResultText.setText(plate.getNormalResult());
		problematicResultText.setText(plate.getProblematicResult());
		problemTypeText.setText(plate.getProblemType());
		// The total is a fixed "/12", matching the twelve plates ColorPlateLoader creates; for
		// example, the plate with page number "5" shows "5/12".
		pageNowText.setText(plate.getPageNumber()+"/12");
	}

	/**
	 * 按钮点击事件
	 * @param v v
	 */
	@Override
	public void onClick(View v) {
		if ( v == resultButton ) {
			SharedPreferences preferences =
				PreferenceManager.getDefaultSharedPreferences(this);
			// Falls back to the string "no" when no login id is stored, and that value is then
			// sent as the event's user id.
			String uid = preferences.getString("login_userid", "no");
			System.out.println("uid ---------> " + uid);
			EventHook.getInstance(this).sendEventMsg("色盲测试-查看结果", uid, "");
			resultLayout.setVisibility(View.VISIBLE);
		} else {
			if ( v == nextButton ) {
				resultLayout.setVisibility(View.GONE);
				// With twelve plates the last index is 11. Clicking next there resets plateIndex
				// to 0, shows plate 1 and labels the button 重新测试. From any other index, for
				// example 4, it moves to 5 and sets the label back to 下张图片.
				if(plateIndex==plates.size()-1){
					// 到达末尾后从第一张重新开始
					nextButton.setText("重新测试");
					plateIndex = 0;
					ColorPlate plate = (ColorPlate)plates.get( plateIndex );
					showPlate( plate );
				}else{
					nextButton.setText("下张图片");
					// 移动当前索引并显示下一个色盘
					plateIndex++;
					ColorPlate plate = (ColorPlate)plates.get( plateIndex );
					showPlate( plate );
				}
			}
		}
	}

	/**
	 * 在Activity被创建时调用的方法
	 * @param savedInstanceState 保存的实例
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( ResourceLookup.getResourceId(getApplicationContext(),
				"layout", "activity_colorbind") );

		// initViews must run before showPlate, because showPlate writes into the fields that
		// initViews binds.
		initViews();

		ColorPlateLoader loader = new ColorPlateLoader(this);
		plates = loader.loadPlates();
		plateIndex = 0;

		ColorPlate plate = (ColorPlate)plates.get( 0 );
		showPlate( plate );
	}
}
