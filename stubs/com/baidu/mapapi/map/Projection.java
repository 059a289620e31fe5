package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the map SDK's projection (the SDK can't be had here): a flat projection, 256
 * pixels for the whole world at zoom 0, doubling with each zoom level, the camera's target at
 * its screen point.
 */
public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    private double degreesPerPixel() {
        return 360.0 / (256.0 * Math.pow(2, map.getMapStatus().zoom));
    }

    private Point center() {
        MapStatus status = map.getMapStatus();
        return status.targetScreen != null ? status.targetScreen : new Point(map.width / 2, map.height / 2);
    }

    public Point toScreenLocation(LatLng point) {
        MapStatus status = map.getMapStatus();
        Point center = center();
        double dpp = degreesPerPixel();
        return new Point((int) Math.round(center.x + (point.longitude - status.target.longitude) / dpp),
                (int) Math.round(center.y - (point.latitude - status.target.latitude) / dpp));
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.getMapStatus();
        Point center = center();
        double dpp = degreesPerPixel();
        return new LatLng(status.target.latitude - (point.y - center.y) * dpp,
                status.target.longitude + (point.x - center.x) * dpp);
    }
}
