package com.amap.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.mapapi.core.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's view (the SDK and its tiles are served by no registry): a plain
 * background on which its layers draw their points around the centre, at a scale set by the zoom
 * level. Child views (a marker's popup) sit at their layout position.
 */
public class MapView extends FrameLayout {
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final MapController controller = new MapController(this);
    private GeoPoint center = new GeoPoint(0, 0);
    private int zoom = 15;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * Ignores on: this stub never shows zoom buttons, while the SDK's view adds its built-in zoom
     * controls when on is true.
     */
    public void setBuiltInZoomControls(boolean on) {
    }

    /** The controller. */
    public MapController getController() {
        return controller;
    }

    /** The layers, drawn in order. */
    public List<Overlay> getOverlays() {
        return overlays;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    void setCenter(GeoPoint point) {
        center = point;
        invalidate();
    }

    void setZoom(int zoom) {
        this.zoom = zoom;
        invalidate();
    }

    /** The point's place in the view: pixels per degree double with each zoom level. */
    public Point toPixels(GeoPoint point) {
        double scale = 256 * Math.pow(2, zoom) / 360e6;
        return new Point((int) (getWidth() / 2 + (point.getLongitudeE6() - center.getLongitudeE6()) * scale),
                (int) (getHeight() / 2 - (point.getLatitudeE6() - center.getLatitudeE6()) * scale));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(232, 240, 224));
        for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
            overlay.draw(canvas, this);
        }
    }

    /**
     * Unlike the SDK's view, a drag never pans the map here. Only a finger lifting is passed to
     * the layers, and every event is consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = overlays.size() - 1; i >= 0; i--) {
                if (overlays.get(i).onTap(event.getX(), event.getY(), this)) return true;
            }
        }
        return true;
    }
}
