package app.magic.resource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * When each magic face resource (by its path) was last used.
 */
public final class ResourceUsageRecorder {
    public static final Map<String, Long> lastUsedTimes = new ConcurrentHashMap<>();

    private ResourceUsageRecorder() {
    }
}
