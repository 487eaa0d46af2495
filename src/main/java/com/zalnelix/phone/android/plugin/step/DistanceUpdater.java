/*
 * Stores each distance total on the service, then forwards that stored value to the service
 * callback whenever one is set.
 */
package com.zalnelix.phone.android.plugin.step;

class DistanceUpdater implements DistanceListener{
	final StepService service;
	DistanceUpdater(StepService service){
		this.service = service; 
	}
	@Override
	public void notifyDistance() {
		if(service.callback != null){
			service.callback.distanceChanged(service.distance);
		}
	}
	@Override
	public void setDistance(float distance) {
		service.distance = distance;
		notifyDistance();
	}
}
