/*
 * Stores each calorie total on the service, then forwards that stored value to the service
 * callback whenever one is set.
 */
package com.zalnelix.phone.android.plugin.step;

class CaloriesUpdater implements CaloriesListener{
	final StepService service;
	CaloriesUpdater(StepService service){
		this.service = service; 
	}
	@Override
	public void notifyCalories() {
		if(service.callback != null){
			service.callback.caloriesChanged(service.calories);
		}
	}
	@Override
	public void setCalories(float calories) {
		service.calories = calories;
		notifyCalories();
	}
}
