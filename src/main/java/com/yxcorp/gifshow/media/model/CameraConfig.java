package com.yxcorp.gifshow.media.model;

import java.io.Serializable;

/**
 * The size the camera records at, as stored in the preferences.
 */
public class CameraConfig implements Serializable {
    public int width;
    public int height;

    public CameraConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
