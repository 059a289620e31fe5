package app.detail.profile;

import java.util.HashMap;
import java.util.Map;

/** The author profile feeds a slide page fetched, by author id. */
public class ProfileFeedCache {
    public final Map<String, Object> cacheMap = new HashMap<>();

    /** Drops the author's cached feed (all of them without an author); all also empties the map. */
    public void clearCache(String userId, boolean all) {
        if (userId != null) {
            cacheMap.remove(userId);
        }
        if (all || userId == null) {
            cacheMap.clear();
        }
    }
}
