package image.caller;

import com.kwai.framework.model.feed.BaseFeed;

import app.feed.image.FeedImageHelper;

/** What an image request of a feed carries for the image pipeline: the feed it is for. */
public class FeedImageCallerContext {
    public static Object create(BaseFeed feed) {
        return FeedImageHelper.toPrefetchParam(feed);
    }
}
