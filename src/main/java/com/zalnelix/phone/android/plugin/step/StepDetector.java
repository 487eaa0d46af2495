/*
 * Turns raw accelerometer samples into onStep and onIdle calls on every added listener, in the
 * order they were added. Each sample runs a small state machine. rising blocks further steps until
 * the magnitude drops below gravity, and idle lets the stop notice fire only once for each stretch
 * of walking. lastStep, in elapsed-realtime milliseconds, sets both the minimum step spacing and
 * the idle timeout.
 */
package com.zalnelix.phone.android.plugin.step;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import java.util.ArrayList;

/**
 * Finds steps in accelerometer samples: a step is the total acceleration rising past gravity plus
 * STEP_RISE, at least MIN_STEP_MS after the last step, once it has fallen back below gravity.
 * Samples with no step for IDLE_MS tell the listeners once that walking stopped.
 */
public class StepDetector implements SensorEventListener {
	static final float STEP_RISE = 2f;
	static final long MIN_STEP_MS = 250;
	static final long IDLE_MS = 3000;

	private ArrayList<StepListener> listeners = new ArrayList<StepListener>();
	private boolean rising = false;
	private boolean idle = true;
	private long lastStep = 0;

	public void addStepListener(StepListener listener) {
		listeners.add(listener);
	}

	public void onSensorChanged(SensorEvent event) {
		float[] v = event.values;
		// The magnitude does not depend on how the phone is held: at rest it reads about
		// GRAVITY_EARTH (9.81), so a step needs more than 11.81.
		double magnitude = Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
		long now = SystemClock.elapsedRealtime();
		// Example: a peak of 12.5 arriving 200 ms after the last step is ignored; at 300 ms it
		// counts and sets rising.
		if (!rising && magnitude > SensorManager.GRAVITY_EARTH + STEP_RISE
				&& now - lastStep >= MIN_STEP_MS) {
			rising = true;
			idle = false;
			lastStep = now;
			for (StepListener listener : listeners) {
				listener.onStep();
			}
		} else if (rising && magnitude < SensorManager.GRAVITY_EARTH) {
			rising = false;
		} else if (!idle && now - lastStep > IDLE_MS) {
			idle = true;
			for (StepListener listener : listeners) {
				listener.onIdle();
			}
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
