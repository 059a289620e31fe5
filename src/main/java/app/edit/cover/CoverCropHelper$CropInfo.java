package app.edit.cover;

import android.graphics.RectF;

import app.media.MediaSize;

/**
 * Where a cover is cropped from its frame: the crop rectangle in fractions of the frame size,
 * the rotation, the frame size and the crop's source (the callers name it under this binary
 * name).
 */
public class CoverCropHelper$CropInfo {
    public final String path;
    public final RectF cropRect;
    public final float rotation;
    public final MediaSize size;
    public final int source;
    public final Object extra;

    public CoverCropHelper$CropInfo(String path, RectF cropRect, float rotation, MediaSize size, int source,
            Object extra) {
        this.path = path;
        this.cropRect = cropRect;
        this.rotation = rotation;
        this.size = size;
        this.source = source;
        this.extra = extra;
    }
}
