package app.post;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands objects between pages by key: one page puts an object and passes its key in the
 * arguments, the other reads it back.
 */
public class ObjectStore {
    private static final ObjectStore INSTANCE = new ObjectStore();

    public static ObjectStore getInstance() {
        return INSTANCE;
    }

    public String put(Object object) {
        return Registry.INSTANCE.put(object);
    }

    /** The object under the key, or null when there is none of that class. */
    public <T> T get(String key, Class<T> type) {
        Object object = Registry.INSTANCE.get(key);
        return type.isInstance(object) ? type.cast(object) : null;
    }

    /** The objects handed between pages, each under the key it was put with. */
    public enum Registry {
        INSTANCE;

        private final Map<String, Object> objects = new ConcurrentHashMap<>();

        public String put(Object object) {
            String key = UUID.randomUUID().toString();
            objects.put(key, object);
            return key;
        }

        public Object get(String key) {
            return objects.get(key);
        }

        public void remove(String key) {
            objects.remove(key);
        }
    }
}
