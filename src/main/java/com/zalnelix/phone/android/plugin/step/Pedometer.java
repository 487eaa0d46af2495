/*
 * Binds to StepService from onResume to onPause and registers itself as the service's callback, so
 * values reach the text views only while the screen is visible. Calling startService before
 * bindService keeps the service running after unbinding, and only the stop button calls
 * stopService. Views are found by resource name through PedometerHolder, so its context must be
 * set before setContentView.
 */
package com.zalnelix.phone.android.plugin.step;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * 计步器: starts StepService, which counts on in the background, and shows its steps, distance,
 * speed and calories while bound to it. The title bar button stops counting and closes the screen.
 */
public class Pedometer extends Activity implements StepService.ICallback, ServiceConnection,
		View.OnClickListener {
	StepService service;
	private ImageButton stopButton;
	private TextView stepsText;
	private TextView distanceText;
	private TextView distanceUnit;
	private TextView speedText;
	private TextView speedUnit;
	private TextView caloriesText;

	private View view(String name) {
		return findViewById(PedometerHolder.getResourceId("id", name));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The context is set here when nothing set it earlier, because every view lookup below
		// needs it.
		if (PedometerHolder.context == null) {
			PedometerHolder.context = getApplicationContext();
		}
		setContentView(PedometerHolder.getResourceId("layout", "pedometer"));
		((TextView) view("title_txt")).setText("计步器");
		stopButton = (ImageButton) view("main_reload");
		stopButton.setVisibility(View.VISIBLE);
		stopButton.setOnClickListener(this);
		view("btn_step_settings").setOnClickListener(this);
		stepsText = (TextView) view("step_value");
		distanceText = (TextView) view("distance_value");
		distanceUnit = (TextView) view("distance_unit");
		speedText = (TextView) view("speed_value");
		speedUnit = (TextView) view("speed_unit");
		caloriesText = (TextView) view("calories_value");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Units are read again on each resume, so a change made in Settings shows on return.
		boolean metric = new StepSettings(PreferenceManager.getDefaultSharedPreferences(this)).isMetric();
		distanceUnit.setText(metric ? "公里" : "英里");
		speedUnit.setText(metric ? "公里/小时" : "英里/小时");
		Intent intent = new Intent(this, StepService.class);
		startService(intent);
		bindService(intent, this, BIND_AUTO_CREATE);
	}

	@Override
	protected void onPause() {
		if (service != null) {
			// The callback is cleared before unbinding, so the running service stops writing into
			// this paused activity's views.
			service.callback = null;
			service = null;
		}
		unbindService(this);
		super.onPause();
	}

	public void onServiceConnected(ComponentName name, IBinder binder) {
		// Any binder other than StepService's own is ignored.
		if (!(binder instanceof StepService.StepBinder)) {
			return;
		}
		service = ((StepService.StepBinder) binder).getService();
		service.callback = this;
		service.reloadSettings();
		// Steps and speed are shown at once instead of waiting for the next change. Distance and
		// calories are not pushed here.
		stepsChanged(service.steps);
		speedChanged(service.speed);
	}

	public void onServiceDisconnected(ComponentName name) {
		service = null;
	}

	public void onClick(View v) {
		if (v == stopButton) {
			stopService(new Intent(this, StepService.class));
			finish();
		} else {
			// Any other click, which is btn_step_settings, opens Settings.
			startActivity(new Intent(this, Settings.class));
		}
	}

	public void stepsChanged(int value) {
		stepsText.setText(String.valueOf(value));
	}

	public void distanceChanged(float value) {
		// Three decimals in the default locale, so 2.5 shows as 2.500.
		distanceText.setText(String.format("%.3f", value));
	}

	public void speedChanged(float value) {
		// One decimal, so 3.14 shows as 3.1.
		speedText.setText(String.format("%.1f", value));
	}

	public void caloriesChanged(float value) {
		caloriesText.setText(String.format("%.1f", value));
	}
}
