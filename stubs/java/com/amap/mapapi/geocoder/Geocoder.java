package com.amap.mapapi.geocoder;

import android.content.Context;
import android.location.Address;

import com.amap.mapapi.core.AMapException;

import java.io.IOException;
import java.util.List;

/** Stand-in for the map SDK's geocoder (the SDK is served by no registry): hands on to Android's Geocoder. */
public class Geocoder {
    private final android.location.Geocoder geocoder;

    public Geocoder(Context context) {
        geocoder = new android.location.Geocoder(context);
    }

    /** The addresses at a point, at most max of them. */
    public List<Address> getFromLocation(double latitude, double longitude, int max) throws AMapException {
        try {
            return geocoder.getFromLocation(latitude, longitude, max);
        } catch (IOException e) {
            throw new AMapException("geocoder failed", e);
        }
    }
}
