/*
 * Implementers take a distance value through setDistance and a separate notifyDistance call.
 */
package com.zalnelix.phone.android.plugin.step;

/** Takes the distance walked for display. */
public interface DistanceListener {
	void setDistance(float distance);

	void notifyDistance();
}
