/*
 * Declares a contract for anything that can supply a paged feed list.
 */
package app.feed.source;

import com.kwai.framework.model.feed.BaseFeed;

import j.a.a.paging.PagedList;

public interface FeedPageProvider {
    PagedList<?, BaseFeed> getFeedPager();
}
