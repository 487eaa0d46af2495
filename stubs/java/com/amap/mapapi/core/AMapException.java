package com.amap.mapapi.core;

/** Stand-in for the map SDK's error (the SDK is served by no registry). */
public class AMapException extends Exception {
    public AMapException(String message, Throwable cause) {
        super(message, cause);
    }
}
