package app.detail.fetcher;

import java.util.HashMap;
import java.util.Map;

import app.feed.fetcher.FeedFetcher;

/**
 * The fetchers of one slide-play page, by the page's fetcher id: one for the feed and one for the
 * author's profile feed.
 */
public class FetcherManager {
    private static final Map<String, FetcherManager> MANAGERS = new HashMap<>();

    public final String fetcherId;
    public final FeedFetcher feedFetcher = new FeedFetcher();
    public final FeedFetcher profileFetcher = new FeedFetcher();

    public FetcherManager(String fetcherId) {
        this.fetcherId = fetcherId;
    }

    /** The fetchers of the page with this id, made on first use; none without an id. */
    public static synchronized FetcherManager forFetcherId(String fetcherId) {
        if (fetcherId == null) {
            return null;
        }
        FetcherManager manager = MANAGERS.get(fetcherId);
        if (manager == null) {
            manager = new FetcherManager(fetcherId);
            MANAGERS.put(fetcherId, manager);
        }
        return manager;
    }

    public static synchronized void release(String fetcherId) {
        MANAGERS.remove(fetcherId);
    }
}
