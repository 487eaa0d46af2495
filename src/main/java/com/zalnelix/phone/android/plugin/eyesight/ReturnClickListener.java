/*
 * Handles the return button. When the activity's eyeIndex is 1, it finishes with result code 1002.
 * Otherwise it starts ReadyActivity and then finishes.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.content.Intent;
import android.view.View;

/**
 * 返回点击响应监听器
 *
 * eyeIndex为1时将结果返回给测试准备界面，否则打开测试准备界面
 */
class ReturnClickListener implements View.OnClickListener {
	final EyesightTestActivity activity;
	ReturnClickListener(EyesightTestActivity eyesightTestActivity) {
		activity = eyesightTestActivity;
	}

	public void onClick(View view) {
		if (activity.eyeIndex ==1) {

			Intent mIntent =new Intent(activity,ReadyActivity.class) ;
			// 设置结果，并进行传送
			activity.setResult(1002, mIntent) ;
			activity.finish();


		}else {
			Intent intent = new Intent(activity, ReadyActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
