package app.feed.exposure.page;

import app.feed.exposure.HomeItemFragment;
import app.list.DefaultPageList;

/**
 * The feed page of a home feed tab in the single-column feed style: the same feed, kept apart in
 * the cache.
 */
public class FeedPageList extends DefaultPageList {
    public FeedPageList(HomeItemFragment fragment) {
        super(fragment);
    }

    @Override
    public String getCacheKey() {
        return super.getCacheKey() + "_feed_style";
    }
}
