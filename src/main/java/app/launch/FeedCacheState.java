package app.launch;

/**
 * Whether the feed's items are cached and their videos prefetched after the launch.
 */
public class FeedCacheState {
    private static final FeedCacheState INSTANCE = new FeedCacheState();

    public volatile boolean cachingEnabled;
    public volatile boolean prefetchingEnabled;

    public static FeedCacheState getInstance() {
        return INSTANCE;
    }

    public void startCaching() {
        cachingEnabled = true;
    }

    public void startPrefetching() {
        prefetchingEnabled = true;
    }
}
