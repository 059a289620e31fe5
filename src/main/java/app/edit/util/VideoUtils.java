/*
 * Reads a video's width, height and rotation from its metadata through MediaMetadataRetriever and
 * reports the displayed size. The sides are swapped for quarter turns. A value that is missing or
 * not a number counts as 0, and any runtime failure yields 0 x 0.
 */
package app.edit.util;

import android.media.MediaMetadataRetriever;

import app.media.MediaSize;

public final class VideoUtils {
    private VideoUtils() {
    }

    /**
     * The size of a video file as shown (rotation applied); 0 x 0 when it can't be read.
     */
    public static MediaSize getVideoSize(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int width = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            // Example: a 1920x1080 recording with rotation 90 gives 90 % 180 = 90, so the size is
            // 1080x1920. Rotation 0 or 180 keeps the order.
            return rotation % 180 == 0 ? new MediaSize(width, height) : new MediaSize(height, width);
        } catch (RuntimeException e) {
            return new MediaSize(0, 0);
        } finally {
            try {
                // The retriever is released after success and after failure alike.
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
