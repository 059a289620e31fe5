package app.edit.cover;

import android.graphics.RectF;

import app.media.MediaSize;

/**
 * How a cover is cropped from its frame.
 */
public final class CoverCropHelper {
    private CoverCropHelper() {
    }

    /**
     * The crop rectangle in fractions of the frame size, the rotation, the frame size and the
     * crop's source.
     */
    public static class CropInfo {
        public final String path;
        public final RectF cropRect;
        public final float rotation;
        public final MediaSize size;
        public final int source;
        public final Object extra;

        public CropInfo(String path, RectF cropRect, float rotation, MediaSize size, int source, Object extra) {
            this.path = path;
            this.cropRect = cropRect;
            this.rotation = rotation;
            this.size = size;
            this.source = source;
            this.extra = extra;
        }
    }
}
