package app.prefetch;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * A feed whose media is loaded ahead of its showing.
 */
public class PrefetchItem {
    public final BaseFeed mFeed;

    public PrefetchItem(BaseFeed feed) {
        mFeed = feed;
    }
}
