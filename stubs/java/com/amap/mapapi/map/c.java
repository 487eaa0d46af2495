package com.amap.mapapi.map;

import com.amap.mapapi.core.GeoPoint;

/** Stand-in for the map SDK's controller (the SDK is served by no registry): moves and zooms the map. */
public class c {
    private final MapView mapView;

    c(MapView mapView) {
        this.mapView = mapView;
    }

    /** Sets the centre. */
    public void a(GeoPoint point) {
        mapView.setCenter(point);
    }

    /** Moves the centre to the point (no animation here). */
    public void b(GeoPoint point) {
        mapView.setCenter(point);
    }

    /** Sets the zoom level. */
    public int c(int zoom) {
        mapView.setZoom(zoom);
        return zoom;
    }
}
