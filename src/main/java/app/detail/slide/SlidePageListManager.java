/*
 * A process-wide registry from each list's id to its slide page list; register, get and unregister
 * all synchronize on the class, so callers on any thread share one map.
 */
package app.detail.slide;

import java.util.HashMap;
import java.util.Map;

import app.search.helper.SearchSlidePageList;

/**
 * The photo lists handed to slide detail pages, by their id.
 */
public final class SlidePageListManager {
    private static final Map<String, SearchSlidePageList> LISTS = new HashMap<>();

    private SlidePageListManager() {
    }

    public static synchronized void register(SearchSlidePageList list) {
        // A second list with the same id replaces the first, and a list stays held until
        // unregister removes it.
        LISTS.put(list.id, list);
    }

    public static synchronized SearchSlidePageList get(String id) {
        return LISTS.get(id);
    }

    public static synchronized void unregister(String id) {
        LISTS.remove(id);
    }
}
