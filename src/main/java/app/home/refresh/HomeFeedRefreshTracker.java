package app.home.refresh;

/**
 * Whether the feed tab the home was asked to open on (a load-data event) has been refreshed for
 * it already, so that it is refreshed once.
 */
public class HomeFeedRefreshTracker {
    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();
    public static final HomeFeedRefreshTracker instance = new HomeFeedRefreshTracker();

    public boolean hasConsumedEvent;
}
