/*
 * On click, recentres the map on the screen's lastLocation or, when that is null, on the location
 * MyLocation holds.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.location.Location;
import android.view.View;

import com.amap.mapapi.core.GeoPoint;
import com.zalnelix.phone.android.tangniaobing.favorite.MyLocation;

// 我的位置按钮：地图回到最新的定位
class AroundMapMyLocationListener implements View.OnClickListener {
    final AroundMap map;

    AroundMapMyLocationListener(AroundMap map) {
        this.map = map;
    }

    @Override
    public void onClick(View v) {
        Location location = map.lastLocation != null ? map.lastLocation : MyLocation.getLocation();
        // GeoPoint takes integer microdegrees: for example, latitude 39.9 becomes 39900000, and
        // anything finer is truncated.
        map.mapController.animateTo(new GeoPoint((int) (location.getLatitude() * 1e6), (int) (location.getLongitude() * 1e6)));
    }
}
