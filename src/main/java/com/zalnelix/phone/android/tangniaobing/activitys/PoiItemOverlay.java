/*
 * Shows the nearby hospitals on AroundMap as markers and builds the popup for the focused one. All
 * markers share one TextView kept in the map's overlayHolder. Tapping the popup opens
 * HospitalDetails with the pointData entry at the focused index, so pointData must be in the same
 * order as the marker items.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.amap.mapapi.map.MarkerOverlay;

import java.util.List;

/**
 * The nearby hospitals as markers; the focused one's popup shows its name and address and opens
 * its details.
 */
class PoiItemOverlay extends MarkerOverlay implements View.OnClickListener {
    final AroundMap map;

    PoiItemOverlay(Drawable marker, List items, AroundMap map) {
        super(marker, items);
        this.map = map;
    }

    @Override
    protected View popup(int index) {
        // The popup is created on first use and kept on the map, so later markers only change its
        // text; its 12/8 padding is in pixels.
        if (map.overlayHolder == null) {
            map.overlayHolder = new OverlayHolder();
            map.overlayHolder.popup = new TextView(map);
            map.overlayHolder.popup.setBackgroundColor(Color.WHITE);
            map.overlayHolder.popup.setTextColor(Color.BLACK);
            map.overlayHolder.popup.setPadding(12, 8, 12, 8);
            map.overlayHolder.popup.setOnClickListener(this);
        }
        map.overlayHolder.popup.setText(getItem(index).getTitle() + "\n" + getItem(index).getSnippet());
        return map.overlayHolder.popup;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(map, HospitalDetails.class);
        // getFocus() is the focused marker's index, so the tapped popup maps to the pointData
        // entry at the same position.
        intent.putExtra("data", (java.io.Serializable) map.pointData.get(getFocus()));
        map.startActivity(intent);
    }
}
