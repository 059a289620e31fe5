package app.home.log.cache;

import java.util.HashMap;
import java.util.Map;

/** The last page load of each feed (by its cache key), and the one before it (the fallback). */
public class ExposureCache {
    private final Map<String, ExposureEntry> entries = new HashMap<>();
    private final Map<String, ExposureEntry> fallbacks = new HashMap<>();

    public synchronized ExposureEntry getEntry(String key) {
        ExposureEntry entry = entries.get(key);
        return entry != null ? entry : new ExposureEntry();
    }

    public synchronized ExposureEntry getFallbackEntry(String key) {
        ExposureEntry entry = fallbacks.get(key);
        return entry != null ? entry : new ExposureEntry();
    }

    public synchronized void putEntry(String key, ExposureEntry entry) {
        entries.put(key, entry);
    }

    public synchronized void putFallbackEntry(String key, ExposureEntry entry) {
        fallbacks.put(key, entry);
    }
}
