package app.sogame.download2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * For each tab (by its number): when its game list was last fetched (elapsed realtime) and
 * whether it is to be refreshed.
 */
public class GameListCache {
    /** One tab's list state. */
    public static class Entry {
        public long lastFetch;
        public boolean needRefresh;
    }

    public final Map<Integer, Entry> entries = new ConcurrentHashMap<>();

    public Entry get(int tab) {
        return entries.computeIfAbsent(tab, key -> new Entry());
    }

    public void setNeedRefresh(int tab, boolean needRefresh) {
        get(tab).needRefresh = needRefresh;
    }
}
