package app.photo;

import java.util.HashMap;
import java.util.Map;

/** What the detail pages of one session keep between them, by key, until the session ends. */
public class DetailSessionManager {
    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void clear() {
        values.clear();
    }

    /** The session ends with its page. */
    public void release() {
        clear();
    }
}
