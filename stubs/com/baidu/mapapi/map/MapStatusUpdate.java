package com.baidu.mapapi.map;

/**
 * Stand-in for the map SDK's camera change (the SDK can't be had here).
 */
public class MapStatusUpdate {
    public final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
