/*
 * A subclass of the map library's my-location overlay that adds nothing. It takes the context and
 * the map view the overlay draws on.
 */
package com.zalnelix.phone.android.tangniaobing.views;

import android.content.Context;

import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.MyLocationOverlay;

/**
 * The map's my-location layer: the device's last fix, drawn on the map while the screen is shown.
 */
public class LocationLayer extends MyLocationOverlay {

    public LocationLayer(Context context, MapView mapView) {
        super(context, mapView);
    }
}
