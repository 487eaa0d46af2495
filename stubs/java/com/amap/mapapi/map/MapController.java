package com.amap.mapapi.map;

import com.amap.mapapi.core.GeoPoint;

/** Stand-in for the map SDK's controller (the SDK is served by no registry): moves and zooms the map. */
public class MapController {
    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    /** Sets the centre. */
    public void setCenter(GeoPoint point) {
        mapView.setCenter(point);
    }

    /** Moves the centre to the point (no animation here). */
    public void animateTo(GeoPoint point) {
        mapView.setCenter(point);
    }

    /** Sets the zoom level. */
    public int setZoom(int zoom) {
        mapView.setZoom(zoom);
        return zoom;
    }
}
