package com.facebook.cache.common;

/** Stand-in for Fresco's cache key (an AAR): names a cached item by its source. */
public interface CacheKey {
    String getUriString();
}
