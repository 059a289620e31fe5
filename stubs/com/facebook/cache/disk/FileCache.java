package com.facebook.cache.disk;

import com.facebook.cache.common.CacheKey;

/** Stand-in for Fresco's disk cache interface (an AAR). */
public interface FileCache {
    boolean hasKey(CacheKey key);
}
