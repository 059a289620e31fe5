package app.corona.feeds;

import com.yxcorp.gifshow.corona.data.CoronaApiService;
import com.yxcorp.gifshow.corona.data.model.CoronaFeedsResponse;
import com.yxcorp.gifshow.entity.QPhoto;

import app.singleton.SingletonRegistry;
import io.reactivex.Observable;
import j.a.a.paging.PagedListLoader;
import kit.rx.ObservableHelper;

/**
 * Corona works a page at a time: the corona feeds, or one author's works when a user id is given.
 */
public class CoronaFeedsPageList extends PagedListLoader<CoronaFeedsResponse, QPhoto> {
    public final String userId;

    public CoronaFeedsPageList(String userId) {
        this.userId = userId;
    }

    @Override
    public Observable<CoronaFeedsResponse> createRequest() {
        String cursor = isRefreshing() || currentPage == null ? null : currentPage.mCursor;
        CoronaApiService api = SingletonRegistry.get(CoronaApiService.class);
        return ObservableHelper.mapObservable(userId == null ? api.getFeeds(cursor) : api.getProfileFeeds(userId, cursor));
    }
}
