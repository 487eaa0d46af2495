/*
 * Implementers get a speed through setSpeed, and a separate notifySpeed call to report it.
 */
package com.zalnelix.phone.android.plugin.step;

/** Takes the walking speed for display. */
public interface SpeedListener {
	void setSpeed(float speed);

	void notifySpeed();
}
