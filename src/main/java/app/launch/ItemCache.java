package app.launch;

/**
 * Whether the feed's items are cached and their videos prefetched after the launch.
 */
public class ItemCache {
    private static final ItemCache INSTANCE = new ItemCache();

    public volatile boolean cachingEnabled;
    public volatile boolean prefetchingEnabled;

    public static ItemCache getInstance() {
        return INSTANCE;
    }

    public void startCaching() {
        cachingEnabled = true;
    }

    public void startPrefetching() {
        prefetchingEnabled = true;
    }
}
