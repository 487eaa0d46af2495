package com.zalnelix.phone.android.plugin.step;

/**
 * Adds the user's stride for each detected step to a running distance, which
 * is passed on for display and can be announced.
 */
public class DistanceCalculator implements StepListener, Tracker {
	float distance = 0;
	float stride;

	boolean metric;
	Speaker announcer;
	StepSettings config;
	private DistanceListener display;

	public DistanceCalculator(DistanceListener display, StepSettings settings,
			Speaker speaker) {
		this.display = display;
		this.announcer = speaker;
		this.config = settings;
		loadSettings();
	}

	private void updateDisplay() {
		display.setDistance(distance);
	}

	public void loadSettings() {
		metric = config.isMetric();
		stride = config.getStride();

		updateDisplay();
	}

	public void setDistance(float d) {
		distance = d;
		updateDisplay();
	}

	/**
	 * This gains control whenever a step is detected. It adds the stride value
	 * to a running total distance.
	 */
	@Override
	public void onStep() {
		// Example: stride 70 adds 70 / 100000 = 0.0007 per step in metric, or 70 / 63360 ≈ 0.0011
		// otherwise.
		if (metric) {
			// kilometers
			distance += (float) (stride / 100000.0);

		} else {
			distance += (float) (stride / 63360.0);

		}
		updateDisplay();
	}

	@Override
	public void onIdle() {

	}

	/**
	 * Announces the current distance if enabled in the settings.
	 */
	@Override
	public void announce() {

		// Floats from .001 up to 1e7 print in plain decimal. Keeping four characters turns 1.234
		// into "1.23" and 12.345 into "12.3". The small offset keeps values such as 1.0 from
		// printing shorter than four characters.
		if (config.shouldAnnounceDistance() && distance >= .001f) {
			String str = "" + (distance + .000001f);
			announcer.say(str.substring(0, 4)
					+ ((metric) ? " kilometers" : " miles"));
		}
	}
}
