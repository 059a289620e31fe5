/*
 * Stand-in for the video cache SDK's cache index (the SDK can't be had here): how much of a video
 * is cached is read from the file the cache SDK stand-in (com.kwai.video.hodor) preloaded under
 * the video's cache key, against the bytes a preload fetches.
 */
package com.kwai.video.cache;

import com.kwai.video.hodor.Hodor;
import com.kwai.video.hodor.IHodorTask;

import java.io.File;

public class AwesomeCache {
    private AwesomeCache() {
    }

    /** The cached part of the video under the key, 0 to 100. */
    public static int getCachedPercentForKey(String key) {
        if (key == null) {
            return 0;
        }
        File file = new File(Hodor.instance().getCacheDir(), key);
        long preloadBytes = new IHodorTask("", key).preloadBytes;
        return (int) Math.min(100L, file.length() * 100L / preloadBytes);
    }
}
