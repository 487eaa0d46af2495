/*
 * Stores each speed value on the service, then passes the stored value to the service callback
 * when one is registered.
 */
package com.zalnelix.phone.android.plugin.step;

class SpeedUpdater implements SpeedListener{
	final StepService service;
	SpeedUpdater(StepService service){
		this.service = service; 
	}
	@Override
	public void notifySpeed() {
		if(service.callback != null){
			service.callback.speedChanged(service.speed);
		}
	}
	@Override
	public void setSpeed(float speed) {
		service.speed = speed;
		notifySpeed();
	}
}
