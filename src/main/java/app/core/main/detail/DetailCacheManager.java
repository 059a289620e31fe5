package app.core.main.detail;

import java.util.HashMap;
import java.util.Map;

/**
 * What detail pages keep for each other while one is open (by key); cleared when a page closes.
 */
public class DetailCacheManager {
    private final Map<String, Object> cache = new HashMap<>();

    public void put(String key, Object value) {
        cache.put(key, value);
    }

    public Object get(String key) {
        return cache.get(key);
    }

    public void clear() {
        cache.clear();
    }
}
