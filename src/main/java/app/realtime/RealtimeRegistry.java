/*
 * Holds at most one startup task per class key, with both methods synchronized on the registry so
 * threads can register and look up tasks at the same time.
 */
package app.realtime;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * The realtime requests started at the app's start, by type.
 */
public class RealtimeRegistry {
    private final Map<Class<?>, RealtimeStartupTask> tasks = new HashMap<>();

    public synchronized <T extends RealtimeStartupTask> void register(Class<T> type, T task) {
        tasks.put(type, task);
    }

    @Nullable
    public synchronized <T extends RealtimeStartupTask> T get(Class<T> type) {
        // Returns null when nothing was registered for the type; registering the same type again
        // replaces the earlier task.
        return type.cast(tasks.get(type));
    }
}
