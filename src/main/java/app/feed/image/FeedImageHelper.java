package app.feed.image;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * What an image request of a feed is made for: the feed and its id, as the request's caller
 * context.
 */
public final class FeedImageHelper {
    private FeedImageHelper() {
    }

    public static Object toPrefetchParam(BaseFeed feed) {
        return "feed:" + feed.getId();
    }
}
