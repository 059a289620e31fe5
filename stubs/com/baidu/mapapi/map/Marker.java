package com.baidu.mapapi.map;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the map SDK's marker (the SDK can't be had here): a point of the map with its
 * icon, title, scale and anchor; its animation runs when started.
 */
public class Marker extends Overlay {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float anchorX = 0.5f;
    private float anchorY = 1f;
    private Animation animation;
    private String title;

    public Marker(LatLng position, BitmapDescriptor icon) {
        this.position = position;
        this.icon = icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public void setAnchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * The animation here draws nothing, so this only calls its listener's start and then its end
     * at once, while the map SDK moves the marker on the map.
     */
    public void startAnimation() {
        if (animation != null) {
            animation.start();
        }
    }
}
