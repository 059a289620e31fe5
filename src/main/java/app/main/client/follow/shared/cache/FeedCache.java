package app.main.client.follow.shared.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * The follow feeds' cache of what their cards computed, by feed id (emptied with the page).
 */
public class FeedCache {
    public final Map<String, Object> entries = new HashMap<>();
}
