/*
 * Stores each step count on the service, then reports it through the service callback, skipping
 * the report while none is set.
 */
package com.zalnelix.phone.android.plugin.step;

class StepsUpdater implements StepsListener{
	final StepService service;
	StepsUpdater(StepService service){
		this.service = service; 
	}
	@Override
	public void notifySteps() {
		if(service.callback != null){
			service.callback.stepsChanged(service.steps);
		}
	}
	@Override
	public void setSteps(int steps) {
		service.steps = steps;
		notifySteps();
	}
}
