/*
 * Android service that owns the pedometer pipeline. onCreate builds the settings, speaker,
 * updaters and calculators, then registers a StepDetector on the accelerometer; onDestroy tears
 * this down. Clients bind to get a StepBinder, whose getService returns this instance for direct
 * calls in the same process. On each step the service keeps the count and a ring of recent step
 * times, and derives the speed from them.
 */
package com.zalnelix.phone.android.plugin.step;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.preference.PreferenceManager;

/**
 * Counts steps from the accelerometer while the pedometer runs, and keeps the steps, distance,
 * speed and calories that the Updaters store here and hand to the bound screen's callback.
 */
public class StepService extends Service implements StepListener {

	/** The screen that shows the figures. */
	public interface ICallback {
		void stepsChanged(int value);

		void distanceChanged(float value);

		void speedChanged(float value);

		void caloriesChanged(float value);
	}

	public class StepBinder extends Binder {
		StepService getService() {
			return StepService.this;
		}
	}

	/**
	 * Package-private so that classes in the same package can write these figures and the callback
	 * directly.
	 */
	int steps;
	float distance;
	float speed;
	float calories;
	ICallback callback;

	private StepSettings settings;
	private Speaker speaker;
	private SensorManager sensorManager;
	private StepDetector detector;
	private DistanceCalculator distanceCalculator;
	private CalorieCalculator calorieCalculator;
	private StepsUpdater stepsUpdater;
	private SpeedUpdater speedUpdater;
	/** Times of the last steps, by step number modulo the length; the speed is taken over them. */
	private long[] stepTimes = new long[10];
	private IBinder binder = new StepBinder();

	@Override
	public void onCreate() {
		super.onCreate();
		settings = new StepSettings(PreferenceManager.getDefaultSharedPreferences(this));
		speaker = new Speaker(this);
		stepsUpdater = new StepsUpdater(this);
		speedUpdater = new SpeedUpdater(this);
		distanceCalculator = new DistanceCalculator(new DistanceUpdater(this), settings, speaker);
		calorieCalculator = new CalorieCalculator(new CaloriesUpdater(this), settings, speaker);
		detector = new StepDetector();
		// Listeners run in the order added, so the service counts a step before the calculators
		// see it, and its onIdle announces before their own onIdle runs.
		detector.addStepListener(this);
		detector.addStepListener(distanceCalculator);
		detector.addStepListener(calorieCalculator);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensorManager.registerListener(detector,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	public void onDestroy() {
		// Unregistering first means no later sample can reach the calculators or the speaker once
		// the speech engine is shut down.
		sensorManager.unregisterListener(detector);
		speaker.shutdown();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/** Picks up changed settings, e.g. after the Settings screen. */
	public void reloadSettings() {
		distanceCalculator.loadSettings();
		calorieCalculator.loadSettings();
	}

	/**
	 * Counts the step, then takes the speed over the stored step times: (n - 1) strides in the
	 * time from the oldest to the newest, in km/h (mph when not metric).
	 */
	public void onStep() {
		// The time goes in the slot of the count before this step; for example, the 13th step
		// (steps was 12) lands at index 2 and overwrites the time from ten steps earlier.
		stepTimes[steps % stepTimes.length] = SystemClock.elapsedRealtime();
		stepsUpdater.setSteps(steps + 1);
		// From here on, steps is read as already including this step, because the newest time is
		// taken at steps - 1. n caps the window at ten times.
		int n = Math.min(steps, stepTimes.length);
		// Example: steps 15 gives n 10, newest index 4 and oldest index 5, which spans nine
		// strides; steps 1 reads the same slot twice, so elapsed is 0.
		long elapsed = stepTimes[(steps - 1) % stepTimes.length] - stepTimes[(steps - n) % stepTimes.length];
		// Skips the first step and equal timestamps, either of which would divide by zero.
		if (elapsed > 0) {
			// Centimetres / 100000 give km and inches / 63360 give miles, and × 3600000 / ms turns
			// that into per hour. Example: a 70 cm stride, nine strides in 6000 ms gives 9 ×
			// 0.0007 × 600 = 3.78 km/h.
			double stride = settings.getStride() / (settings.isMetric() ? 100000.0 : 63360.0);
			speedUpdater.setSpeed((float) ((n - 1) * stride * 3600000.0 / elapsed));
		}
	}

	/** Walking stopped: the speed drops to 0 and the figures are announced. */
	public void onIdle() {
		speedUpdater.setSpeed(0);
		distanceCalculator.announce();
		calorieCalculator.announce();
	}
}
