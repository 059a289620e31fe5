package app.list;

import app.home.feed.CachedFeedPage;

/**
 * A home feed page: its feed page, whether it loads only once shown, and whether it is the
 * page its host shows now.
 */
public interface PageHost {
    CachedFeedPage getFeedPage();

    boolean isLazyLoad();

    boolean isCurrentFragment();
}
