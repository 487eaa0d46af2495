package com.amap.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.location.LocationManagerProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's my-location layer (the SDK is served by no registry): listens to the
 * location manager while enabled and draws the last fix as a dot. The stand-in has no compass.
 */
public class MyLocationOverlay extends Overlay implements LocationListener {
    private final Context context;
    private final MapView mapView;
    private final List<Runnable> firstFix = new ArrayList<Runnable>();
    private Location location;

    public MyLocationOverlay(Context context, MapView mapView) {
        this.context = context;
        this.mapView = mapView;
    }

    /** Runs the task on the first fix, or now when there is one. */
    public boolean runOnFirstFix(Runnable task) {
        if (location != null) {
            task.run();
        } else {
            firstFix.add(task);
        }
        return true;
    }

    /** Disables my location. */
    public void disableMyLocation() {
        LocationManagerProxy.getInstance(context).removeUpdates(this);
    }

    /** Enables my location. */
    public boolean enableMyLocation() {
        LocationManagerProxy m = LocationManagerProxy.getInstance(context);
        String provider = m.getBestProvider(new Criteria(), true);
        if (provider == null) return false;
        m.requestLocationUpdates(provider, 2000L, 10.0F, this);
        return true;
    }

    /** Disables the compass. */
    public void disableCompass() {
    }

    /** Enables the compass. */
    public boolean enableCompass() {
        return false;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        for (Runnable task : new ArrayList<Runnable>(firstFix)) task.run();
        firstFix.clear();
        mapView.invalidate();
    }

    @Override
    protected void draw(Canvas canvas, MapView mapView) {
        if (location == null) return;
        Point p = mapView.toPixels(new GeoPoint((int) (location.getLatitude() * 1e6), (int) (location.getLongitude() * 1e6)));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(33, 150, 243));
        canvas.drawCircle(p.x, p.y, 10, paint);
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
