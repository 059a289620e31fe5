package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's map (the SDK can't be had here): it draws no tiles, but keeps its
 * camera state and markers, projects points, and moves its camera when asked.
 */
public class BaiduMap {
    private MapStatus status = new MapStatus.Builder().build();
    private final Projection projection = new Projection(this);
    public final List<Marker> markers = new ArrayList<>();
    int width;
    int height;

    public MapStatus getMapStatus() {
        return status;
    }

    public Projection getProjection() {
        return projection;
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        status = update.status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.status;
    }

    public Marker addMarker(Marker marker) {
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> inBounds = new ArrayList<>();
        for (Marker marker : markers) {
            if (!marker.isRemoved() && bounds.contains(marker.getPosition())) {
                inBounds.add(marker);
            }
        }
        return inBounds;
    }
}
