package com.amap.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.mapapi.core.PoiItem;

import java.util.List;

/**
 * Stand-in for the map SDK's layer of points of interest (the SDK is served by no registry): draws
 * the marker at each point, and the focused point's popup (from popup(index)) above the centre.
 */
public class MarkerOverlay extends Overlay {
    private final Drawable marker;
    private final List<PoiItem> items;
    private MapView mapView;
    private View shownPopup;
    private int focus = -1;

    public MarkerOverlay(Drawable marker, List<PoiItem> items) {
        this.marker = marker;
        this.items = items;
    }

    /** Adds the layer to the map. */
    public void addToMap(MapView mapView) {
        this.mapView = mapView;
        mapView.getOverlays().add(this);
        mapView.invalidate();
    }

    /** The number of points. */
    public int size() {
        return items.size();
    }

    /** The point at index. */
    public PoiItem getItem(int index) {
        return items.get(index);
    }

    /** The focused index, or -1. */
    public int getFocus() {
        return focus;
    }

    /** Focuses the point at index: the map centres on it and shows its popup. */
    public void showPopupWindow(int index) {
        focus = index;
        mapView.getController().animateTo(items.get(index).getPoint());
        if (shownPopup != null) mapView.removeView(shownPopup);
        shownPopup = popup(index);
        if (shownPopup != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            params.bottomMargin = marker.getBounds().height() * 2;
            mapView.addView(shownPopup, params);
        }
    }

    /** The view shown above a focused point; none by default. */
    protected View popup(int index) {
        return null;
    }

    @Override
    protected void draw(Canvas canvas, MapView mapView) {
        Rect bounds = marker.copyBounds();
        for (PoiItem item : items) {
            Point p = mapView.toPixels(item.getPoint());
            marker.setBounds(p.x - bounds.width() / 2, p.y - bounds.height(), p.x + bounds.width() / 2, p.y);
            marker.draw(canvas);
        }
        marker.setBounds(bounds);
    }

    @Override
    protected boolean onTap(float x, float y, MapView mapView) {
        Rect bounds = marker.getBounds();
        for (int i = 0; i < items.size(); i++) {
            Point p = mapView.toPixels(items.get(i).getPoint());
            if (Math.abs(x - p.x) <= bounds.width() / 2 && y <= p.y && y >= p.y - bounds.height()) {
                showPopupWindow(i);
                return true;
            }
        }
        return false;
    }
}
