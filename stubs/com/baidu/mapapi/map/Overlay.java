package com.baidu.mapapi.map;

import android.os.Bundle;

/**
 * Stand-in for the map SDK's overlay (the SDK can't be had here): something drawn on the map,
 * with the extra data the app keeps on it.
 */
public class Overlay {
    private Bundle extraInfo;
    boolean removed;

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
