package com.zalnelix.phone.android.plugin.step;

/**
 * Accumulates a running total from each detected step, using the configured
 * stride and body weight, and announces it as calories burned.
 */
public class CalorieCalculator implements StepListener, Tracker {

	boolean metric;
	boolean longStride;
	float stride;
	float bodyWeight;
	private double calories = 0;
	Speaker announcer;
	StepSettings config;
	private CaloriesListener display;

	// For kilometer/mile conversions
	private static double kmFactorLong = 1.02784823;
	private static double kmFactorShort = 0.708;
	private static double milesFactorLong = 0.75031498;
	private static double milesFactorShort = 0.517;

	public CalorieCalculator(CaloriesListener display, StepSettings settings,
			Speaker speaker) {
		this.display = display;
		this.announcer = speaker;
		this.config = settings;
		loadSettings();
	}

	private void updateDisplay() {
		display.setCalories((float) calories);
	}

	public void loadSettings() {
		metric = config.isMetric();
		longStride = config.isLongStride();
		stride = config.getStride();
		bodyWeight = config.getBodyWeight();

		updateDisplay();
	}

	public void setCalories(float total) {
		calories = total;
		updateDisplay();
	}

	/**
	 * Switches between english and metric units on the fly.
	 */
	public void setMetric(boolean value) {
		// Only later increments use the new unit. The existing total is not converted.
		metric = value;
	}

	/**
	 * Resets the running total to zero.
	 */
	public void resetCalories() {
		// The display is not refreshed here, so it shows the old total until the next step or
		// setCalories.
		calories = 0;
	}

	public void setStride(float dist) {
		stride = dist;
	}

	/**
	 * This gains control whenever a step is detected. It adds the stride-based
	 * value to the running total.
	 */
	@Override
	public void onStep() {

		// Example: short stride, metric, weight 70 and stride 70 give 0.708 × 70 × 70 / 100000 =
		// 0.034692 per step.
		if (metric) {
			// kilometers
			calories += (longStride ? kmFactorLong : kmFactorShort) * bodyWeight
					* stride / 100000.0;

		} else {
			calories += (longStride ? milesFactorLong : milesFactorShort)
					* bodyWeight * stride / 63360.0;
		}
		updateDisplay();
	}

	@Override
	public void onIdle() {

	}

	/**
	 * Announces the running total if enabled in the settings.
	 */
	@Override
	public void announce() {

		// The cast truncates, so a total of 12.9 is spoken as "12 calories burned". Nothing is
		// said while the total is 0.
		if (config.shouldAnnounceCalories() && calories > 0)
			announcer.say(((int) calories) + " calories burned");
	}
}
