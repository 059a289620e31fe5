package app.post;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** The objects handed between pages, each under the key it was put with. */
public enum ObjectStore$Registry {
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
