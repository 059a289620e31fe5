package com.yxcorp.gifshow.models;

import java.io.Serializable;

/**
 * A photo or video of the device's album, with the clip and export position chosen for it.
 */
public class QMedia implements Serializable {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    public final String path;
    public final int type;
    public long duration;
    public int mWidth;
    public int mHeight;
    public long mClipStart;
    public long mClipDuration;
    public float mExportPositionX = 0.5f;
    public float mExportPositionY = 0.5f;

    public QMedia(String path, int type, long duration) {
        this.path = path;
        this.type = type;
        this.duration = duration;
    }

    public boolean isVideo() {
        return type == TYPE_VIDEO;
    }

    public boolean isImage() {
        return type == TYPE_IMAGE;
    }
}
