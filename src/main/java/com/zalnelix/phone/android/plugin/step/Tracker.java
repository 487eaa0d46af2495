/*
 * StepService calls announce on its distance and calorie calculators each time walking stops.
 */
package com.zalnelix.phone.android.plugin.step;

/** Speaks its running figure when the settings ask for it. */
public interface Tracker {
	void announce();
}
