package app.core.feed.prefetch;

/**
 * What a page tells the media prefetcher about itself: its id and the item it starts from.
 */
public class PrefetchInfo {
    public final String pageId;
    public final int startIndex;

    public PrefetchInfo(String pageId, int startIndex) {
        this.pageId = pageId;
        this.startIndex = startIndex;
    }
}
