package app.core.main.feed;

/** A home feed page loaded a page of its feeds, from the cache or the server. */
public class FeedLoadedEvent {
    public final boolean fromCache;

    public FeedLoadedEvent(boolean fromCache) {
        this.fromCache = fromCache;
    }
}
