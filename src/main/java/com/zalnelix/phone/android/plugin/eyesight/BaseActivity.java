/*
 * Every eyesight screen that extends this class is added to the ScoreState singleton in onCreate
 * and removed in onDestroy, so that list only holds live screens.
 */
package com.zalnelix.phone.android.plugin.eyesight;

import android.app.Activity;
import android.os.Bundle;

/**
 * 视力测试各界面的基类: registers each screen with ScoreState while it lives, so
 * ScoreState.finishAll can close them all.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScoreState.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		ScoreState.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
