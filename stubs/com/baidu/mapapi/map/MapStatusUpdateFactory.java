package com.baidu.mapapi.map;

/**
 * Stand-in for the map SDK's camera change factory (the SDK can't be had here).
 */
public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
