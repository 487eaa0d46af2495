package com.amap.mapapi.map;

import android.graphics.Canvas;

/** Stand-in for a layer of the map SDK's view (the SDK is served by no registry). */
public abstract class Overlay {
    /** Draws the layer; the map's centre is the middle of the view. */
    protected abstract void draw(Canvas canvas, MapView mapView);

    /** A tap at view coordinates; true when the layer took it. */
    protected boolean onTap(float x, float y, MapView mapView) {
        return false;
    }
}
