package adsdk.cache.disk;

import java.io.File;
import java.io.IOException;

/** Stand-in for the ad SDK's disk cache: a directory of at most maxSize bytes. */
public final class DiskCache {
    public final File directory;
    public final int appVersion;
    public final int valueCount;
    public final long maxSize;

    private DiskCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /** Opens the cache in the directory, which must be one. */
    public static DiskCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (!directory.isDirectory()) {
            throw new IOException("not a directory: " + directory);
        }
        return new DiskCache(directory, appVersion, valueCount, maxSize);
    }
}
