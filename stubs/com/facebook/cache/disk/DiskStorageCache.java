package com.facebook.cache.disk;

import com.facebook.cache.common.CacheKey;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Fresco's disk cache (an AAR): it holds what the pipeline stored in it; the
 * pipeline stand-in fetches nothing, so it stays empty.
 */
public class DiskStorageCache implements FileCache {
    private final Set<String> keys = Collections.synchronizedSet(new HashSet<>());

    @Override
    public boolean hasKey(CacheKey key) {
        return keys.contains(key.getUriString());
    }
}
