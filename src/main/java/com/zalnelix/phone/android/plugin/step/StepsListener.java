/*
 * Implementers get the count through setSteps, and a separate notifySteps call to report it.
 */
package com.zalnelix.phone.android.plugin.step;

/** Takes the step count for display. */
public interface StepsListener {
	void setSteps(int steps);

	void notifySteps();
}
