/*
 * Pages through the authors the user follows. Each page is requested from the corona API service
 * with a cursor, and the item layout the list was made for is kept alongside.
 */
package app.common.core.corona.follow.adapter;

import com.yxcorp.gifshow.corona.data.CoronaApiService;
import com.yxcorp.gifshow.corona.response.CoronaFollowUserResponse;

import app.corona.follow.list.ItemLayout;
import app.singleton.SingletonRegistry;
import io.reactivex.Observable;
import j.a.a.paging.PagedListLoader;
import kit.rx.ObservableHelper;

/** The authors the user follows, a page at a time. */
public class FollowUserPageList extends PagedListLoader<CoronaFollowUserResponse, CoronaFollowUserResponse.FollowUser> {
    public final ItemLayout itemLayout;

    public FollowUserPageList(ItemLayout itemLayout) {
        this.itemLayout = itemLayout;
    }

    @Override
    public Observable<CoronaFollowUserResponse> createRequest() {
        // A refresh or the first page sends no cursor; every later page passes the cursor the
        // previous page returned.
        String cursor = isRefreshing() || currentPage == null ? null : currentPage.mCursor;
        return ObservableHelper.mapObservable(SingletonRegistry.get(CoronaApiService.class).getFollowUsers(cursor));
    }
}
