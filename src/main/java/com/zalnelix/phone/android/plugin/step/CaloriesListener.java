/*
 * Implementers take a calorie value through setCalories and a separate notifyCalories call.
 */
package com.zalnelix.phone.android.plugin.step;

/** Takes the calories burned for display. */
public interface CaloriesListener {
	void setCalories(float calories);

	void notifyCalories();
}
