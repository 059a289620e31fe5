package app.post;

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
        return ObjectStore$Registry.INSTANCE.put(object);
    }

    /** The object under the key, or null when there is none of that class. */
    public <T> T get(String key, Class<T> type) {
        Object object = ObjectStore$Registry.INSTANCE.get(key);
        return type.isInstance(object) ? type.cast(object) : null;
    }
}
