/*
 * Reads a media file's duration through Android's MediaMetadataRetriever, turning any read or
 * parse failure into 0 and releasing the retriever on every path.
 */
package com.yxcorp.gifshow.media.util;

import android.media.MediaMetadataRetriever;

/**
 * Reads a media file's facts.
 */
public final class MediaUtility {
    private MediaUtility() {
    }

    /** The file's duration (ms), 0 when it can't be read. */
    public static int getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing value gives 0, and a value that is not a decimal integer throws
            // NumberFormatException, a RuntimeException the catch below maps to 0.
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // Runs after the result is chosen, and a failing release is swallowed so it cannot
                // replace that result.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
