package app.live.core.basic.service.cache;

import android.util.LruCache;

/**
 * An in-memory cache of values by key, holding at most the given size.
 */
public class MemoryCache<K> extends LruCache<K, Object> {
    public MemoryCache(int maxSize) {
        super(maxSize);
    }
}
