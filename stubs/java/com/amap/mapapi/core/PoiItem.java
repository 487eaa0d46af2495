package com.amap.mapapi.core;

/**
 * Stand-in for the map SDK's point of interest (the SDK is served by no registry): an id, a point,
 * a title and a snippet.
 */
public class PoiItem {
    private final String id;
    private final GeoPoint point;
    private final String title;
    private final String snippet;

    public PoiItem(String id, GeoPoint point, String title, String snippet) {
        this.id = id;
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public String getId() {
        return id;
    }

    /** The point. */
    public GeoPoint getPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
