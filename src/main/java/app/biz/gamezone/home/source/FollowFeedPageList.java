/*
 * Loads the game zone's follow feed in pages, each request asking the game zone API for one page
 * of the configured page size, starting from a cursor.
 */
package app.biz.gamezone.home.source;

import com.kuaishou.gamezone.model.GzoneFollowFeedWrapper;
import com.kuaishou.gamezone.model.response.GzoneFollowFeedResponse;

import app.biz.feed.game.router.GameZoneRouter;
import app.gamezone.FeedConfigHelper;
import app.network.ResponseMapper;
import io.reactivex.Observable;
import j.a.a.paging.PagedListLoader;

/**
 * The game zone's follow feed, page by page.
 */
public class FollowFeedPageList extends PagedListLoader<GzoneFollowFeedResponse, GzoneFollowFeedWrapper> {
    @Override
    public Observable<GzoneFollowFeedResponse> createRequest() {
        // A refresh, or a load made before any page is held, sends a null cursor; any other load
        // passes on the cursor carried by the current page.
        String cursor = isRefreshing() || getCurrentPage() == null ? null : getCurrentPage().mCursor;
        return ResponseMapper.unwrap(GameZoneRouter.getApi().getFollowFeed(cursor, FeedConfigHelper.getPageSize()));
    }
}
