/*
 * Read-only view over SharedPreferences: the booleans are read directly, while stride and weight
 * are kept as text and parsed by getNumber. Every getter reads the preferences again, so edits
 * take effect on the next call.
 */
package com.zalnelix.phone.android.plugin.step;

import android.content.SharedPreferences;

/**
 * The pedometer's settings, read from the preferences that Settings edits (xml/step_preferences).
 */
public class StepSettings {
	private SharedPreferences preferences;

	public StepSettings(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	/** Kilometres when true, miles when false. */
	public boolean isMetric() {
		// Unset means metric, the default.
		return preferences.getBoolean("units_metric", true);
	}

	public boolean isLongStride() {
		return preferences.getBoolean("long_stride", false);
	}

	/** Stride length in centimetres (inches when not metric). */
	public float getStride() {
		return getNumber("stride_length", 70);
	}

	/** Body weight, the factor that turns distance into calories. */
	public float getBodyWeight() {
		return getNumber("body_weight", 70);
	}

	public boolean shouldAnnounceCalories() {
		return preferences.getBoolean("announce_calories", false);
	}

	public boolean shouldAnnounceDistance() {
		return preferences.getBoolean("announce_distance", false);
	}

	/** The edit boxes store text; one that is not a number counts as the default. */
	private float getNumber(String key, float defaultValue) {
		try {
			// The default is passed in as text so that a missing key parses back to it. trim lets
			// " 65 " read as 65, while "abc" or a blank box falls back to the default.
			return Float.parseFloat(preferences.getString(key, "" + defaultValue).trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
