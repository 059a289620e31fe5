/*
 * Sums integer counts per feed id and per interaction key in nested maps; record adds and get
 * reads under the instance lock, so concurrent callers see whole sums.
 */
package app.interaction;

import com.kwai.framework.model.feed.BaseFeed;

import java.util.HashMap;
import java.util.Map;

import app.feed.util.FeedInfo;

/** Keeps, per feed, the sum of each kind of interaction recorded on it (a show, ...). */
public class FeedInteractionTracker {
    public final Map<String, Map<String, Integer>> records = new HashMap<>();

    public synchronized void record(BaseFeed feed, String key, int value) {
        String id = FeedInfo.getId(feed);
        Map<String, Integer> feedRecords = records.get(id);
        if (feedRecords == null) {
            feedRecords = new HashMap<>();
            records.put(id, feedRecords);
        }
        // A key's first record stores the value and later ones add to it, e.g. recording 1 then 2
        // leaves 3; a sum past Integer.MAX_VALUE wraps negative.
        Integer old = feedRecords.get(key);
        feedRecords.put(key, old == null ? value : old + value);
    }

    /**
     * An unknown feed or key reads as 0.
     */
    public synchronized int get(BaseFeed feed, String key) {
        Map<String, Integer> feedRecords = records.get(FeedInfo.getId(feed));
        Integer value = feedRecords == null ? null : feedRecords.get(key);
        return value == null ? 0 : value;
    }
}
