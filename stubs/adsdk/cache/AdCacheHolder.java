package adsdk.cache;

import adsdk.cache.disk.DiskCache;

/** Stand-in for the ad SDK's cache holder: its one disk cache, once opened. */
public final class AdCacheHolder {
    private static final AdCacheHolder INSTANCE = new AdCacheHolder();

    public DiskCache mDiskCache;

    public static AdCacheHolder getInstance() {
        return INSTANCE;
    }
}
