package app.core.main.util.stat;

import com.kuaishou.client.log.stat.packages.nano.ClientStat;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the play stats a detail page hands back to the page that opened it: save returns the key
 * an intent carries, take returns the stats of a key once.
 */
public final class VideoStatEventStore {
    private static final Map<String, ClientStat.VideoStatEvent> EVENTS = new HashMap<>();
    private static int sNextId;

    private VideoStatEventStore() {
    }

    public static synchronized String save(ClientStat.VideoStatEvent event) {
        String key = "video_stat_" + (++sNextId);
        EVENTS.put(key, event);
        return key;
    }

    public static synchronized ClientStat.VideoStatEvent take(String key) {
        return EVENTS.remove(key);
    }
}
