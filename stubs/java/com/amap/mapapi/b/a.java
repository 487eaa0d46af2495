package com.amap.mapapi.b;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Stand-in for the map SDK's location manager (the SDK is served by no registry): hands on to
 * Android's LocationManager of the context's application.
 */
public class a {
    private final LocationManager manager;

    private a(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static a a(Context context) {
        return new a(context);
    }

    /** Whether the provider is on. */
    public boolean b(String provider) {
        return manager.isProviderEnabled(provider);
    }

    /** The best provider for the criteria. */
    public String b(Criteria criteria, boolean enabledOnly) {
        return manager.getBestProvider(criteria, enabledOnly);
    }

    /** Asks for updates from the provider. */
    public void a(String provider, long minTime, float minDistance, LocationListener listener) {
        manager.requestLocationUpdates(provider, minTime, minDistance, listener);
    }

    /** Stops the listener's updates. */
    public void a(LocationListener listener) {
        manager.removeUpdates(listener);
    }

    /** Lets go of the manager: Android's needs no release. */
    public void b() {
    }
}
