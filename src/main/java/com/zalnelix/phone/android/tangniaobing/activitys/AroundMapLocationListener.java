/*
 * Location layer for the surrounding-area map that saves each new fix on the AroundMap as its last
 * location, then lets LocationLayer handle the same fix.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Context;
import android.location.Location;

import com.amap.mapapi.map.MapView;
import com.zalnelix.phone.android.tangniaobing.views.LocationLayer;

/**
 * 地图定位监听。
 * <br/>
 */
class AroundMapLocationListener extends LocationLayer {

	final AroundMap map;

	AroundMapLocationListener(AroundMap map, Context context,
			MapView mapView) {
		super(context, mapView);
		this.map = map;
	}

	@Override
	public void onLocationChanged(Location location) {
		map.lastLocation = location;
		super.onLocationChanged(location);
	}
}
