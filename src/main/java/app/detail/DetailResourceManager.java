package app.detail;

import java.util.HashMap;
import java.util.Map;

/** Resources the detail pages share while open (kept by key); a closed page clears them. */
public class DetailResourceManager {
    public final Map<String, Object> resources = new HashMap<>();

    public void clear() {
        resources.clear();
    }
}
