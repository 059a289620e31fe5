package app.platform.base.feed.load;

/** A home feed page loaded its first page. */
public class FirstPageLoadedEvent {
    public final boolean fromCache;

    public FirstPageLoadedEvent(boolean fromCache) {
        this.fromCache = fromCache;
    }
}
