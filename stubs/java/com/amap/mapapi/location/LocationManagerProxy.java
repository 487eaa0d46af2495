package com.amap.mapapi.location;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Stand-in for the map SDK's location manager (the SDK is served by no registry): hands on to
 * Android's LocationManager of the context's application.
 */
public class LocationManagerProxy {
    private final LocationManager manager;

    private LocationManagerProxy(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    /** Whether the provider is on. */
    public boolean isProviderEnabled(String provider) {
        return manager.isProviderEnabled(provider);
    }

    /** The best provider for the criteria. */
    public String getBestProvider(Criteria criteria, boolean enabledOnly) {
        return manager.getBestProvider(criteria, enabledOnly);
    }

    /** Asks for updates from the provider. */
    public void requestLocationUpdates(String provider, long minTime, float minDistance, LocationListener listener) {
        manager.requestLocationUpdates(provider, minTime, minDistance, listener);
    }

    /** Stops the listener's updates. */
    public void removeUpdates(LocationListener listener) {
        manager.removeUpdates(listener);
    }

    /** Lets go of the manager: Android's needs no release. */
    public void destroy() {
    }
}
