package com.baidu.mapapi.model;

/**
 * Stand-in for the map SDK's geographic point (the SDK can't be had here).
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
