/*
 * StepDetector calls both methods on each listener, in the order they were added.
 */
package com.zalnelix.phone.android.plugin.step;

/** Told of each step the accelerometer detector finds, and once when walking stops. */
public interface StepListener {
	void onStep();

	void onIdle();
}
