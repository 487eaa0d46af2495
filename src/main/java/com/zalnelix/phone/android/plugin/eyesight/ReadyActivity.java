/*
 * Prepares the user to test one eye at a time, starting with the right eye. It reuses the
 * class_activity layout, and updateEyeView shows only the button and face photo for the current
 * eye. A result for REQUEST_CODE with RESULT_CODE, which EyesightTestActivity sends after its
 * eyeIndex 1 pass, sets isRightEye to false and switches the screen to the left eye. The back key
 * goes to ClassActivity.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelix.phone.android.plugin.eyesight.resource.ResourceHelper;

/**
 * 就绪界面
 */
public class ReadyActivity extends BaseActivity {
	

	/**
	 * A result switches the eye only when it arrives for this request code.
	 */
	static final int REQUEST_CODE = 1000;
	/**
	 * EyesightTestActivity sends it when the right-eye pass ends.
	 */
	static final int RESULT_CODE = 1001;

	private ImageButton reloadButton;
	private Button leftButton, rightButton;
	private ImageView photoView;
	/**
	 * Starts as true and is only cleared by onActivityResult; nothing here sets it back to true.
	 */
	private boolean isRightEye = true;
	/**
	 * Matches the "on_eye" extra name that EyesightTestActivity reads to choose its eyeIndex.
	 */
	String eyeKey="on_eye";

	private void initViews() {
		TextView titleView = (TextView) findViewById(ResourceHelper
				.getResourceId(getApplicationContext(), "id", "title_txt"));
		titleView.setText(getResources().getString(ResourceHelper
				.getResourceId(getApplicationContext(), "string",
						"eyesight_title")));

		reloadButton = (ImageButton) findViewById(ResourceHelper
				.getResourceId(getApplicationContext(), "id", "main_reload"));
		reloadButton.setVisibility(View.VISIBLE);
		leftButton = (Button) findViewById(ResourceHelper.getResourceId(
				getApplicationContext(), "id", "btn_go_on_left"));
		rightButton = (Button) findViewById(ResourceHelper.getResourceId(
				getApplicationContext(), "id", "btn_go_on_right"));
		photoView = (ImageView) this.findViewById(ResourceHelper
				.getResourceId(getApplicationContext(), "id", "img_photo"));

		reloadButton.setOnClickListener(new ReadyReloadListener(this));
		leftButton.setOnClickListener(new ReadyLeftListener(this));
		rightButton.setOnClickListener(new ReadyRightListener(this));

		// Called after the views are bound, because it sets their visibility, text and image.
		updateEyeView();
	}

	private void updateEyeView() {
		if (isRightEye) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(getResources().getString(
					ResourceHelper.getResourceId(getApplicationContext(),
							"string", "eyesight_right_eye")));
			leftButton.setVisibility(View.GONE);
			photoView.setImageResource(ResourceHelper.getResourceId(
					getApplicationContext(), "drawable",
					"photo_face_down_right_eye"));
		} else {
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setText(getResources().getString(
					ResourceHelper.getResourceId(getApplicationContext(),
							"string", "eyesight_left_eye")));
			rightButton.setVisibility(View.GONE);
			photoView
					.setImageResource(ResourceHelper
							.getResourceId(getApplicationContext(), "drawable",
									"photo_face_down_left_eye"));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 测试返回后切换到左眼界面
		if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
			isRightEye = false;
			updateEyeView();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getResourceId(getApplicationContext(),
				"layout", "class_activity"));

		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.startActivity(new Intent(this, ClassActivity.class));
			this.finish();
		}

		return super.onKeyDown(keyCode, event);
	}
}
