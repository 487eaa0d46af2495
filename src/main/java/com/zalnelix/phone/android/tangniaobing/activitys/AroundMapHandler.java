/*
 * Message handler for the map screen. On message 1002, if the screen has a lastLocation, it stores
 * that through MyLocation.setLocation and redraws mapView; every other message is ignored.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.Handler;
import android.os.Message;

import com.zalnelix.phone.android.tangniaobing.favorite.MyLocation;

// 地图的处理器：1002是地图图层的第一次定位，把它记为当前位置
class AroundMapHandler extends Handler {
    final AroundMap map;

    AroundMapHandler(AroundMap map) {
        this.map = map;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1002 && map.lastLocation != null) {
            MyLocation.setLocation(map.lastLocation);
            map.mapView.invalidate();
        }
    }
}
