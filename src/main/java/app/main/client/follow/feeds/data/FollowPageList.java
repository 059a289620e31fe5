/*
 * Pages the follow feed from the network, PAGE_SIZE items per request, continuing from the last
 * page's cursor, and records in the shared FeedsEnv whether the list has any items.
 */
package app.main.client.follow.feeds.data;

import com.yxcorp.gifshow.model.response.feed.HomeFeedResponse;

import java.util.List;

import app.business.KtvMusicUtil;
import io.reactivex.Observable;
import j.a.a.paging.NetworkPagedList;
import kit.rx.ObservableHelper;

/**
 * The follow feeds: the works of the people the user follows, 20 at a time after the last page's
 * cursor; the page's content state follows what is listed.
 */
public class FollowPageList extends NetworkPagedList<HomeFeedResponse, Object> {
    public static final int PAGE_SIZE = 20;
    public final FeedsEnv feedsEnv;

    public FollowPageList(FeedsEnv feedsEnv) {
        this.feedsEnv = feedsEnv;
    }

    @Override
    public Observable<HomeFeedResponse> createRequest() {
        // A refresh or first load sends an empty cursor to start from the top; later loads pass
        // the current page's cursor.
        String cursor = isRefreshing() || getCurrentPage() == null ? "" : getCurrentPage().mCursor;
        if (isRefreshing() || getCurrentPage() == null) {
            // Any refresh posted on the shared signal is consumed here, because this request
            // carries it out.
            feedsEnv.refreshSignal.take();
        }
        return ObservableHelper.mapObservable(KtvMusicUtil.getInstance().getFollowFeed(cursor, PAGE_SIZE));
    }

    @Override
    public void onPageLoaded(HomeFeedResponse page, List<Object> items) {
        // On refresh the old items are dropped before the new page is appended, so hasContent
        // reflects only the fresh results.
        if (isRefreshing()) {
            items.clear();
        }
        if (page.getItems() != null) {
            items.addAll(page.getItems());
        }
        feedsEnv.contentState.hasContent = !items.isEmpty();
    }

    @Override
    public boolean hasMoreItems(HomeFeedResponse page) {
        return page.hasMore();
    }
}
