package app.featured.page;

import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.response.feed.HomeFeedResponse;

import app.business.KtvMusicUtil;
import io.reactivex.Observable;
import j.a.a.paging.PagedListLoader;
import kit.rx.ObservableHelper;

/**
 * The featured page's photos: the hot feed, 10 at a time, each page after the last one's cursor.
 */
public class FeaturedPageList extends PagedListLoader<HomeFeedResponse, QPhoto> {
    public static final int PAGE_SIZE = 10;

    @Override
    public boolean isReplaceOnLoad() {
        return false;
    }

    @Override
    public Observable<HomeFeedResponse> createRequest() {
        String cursor = isRefreshing() || getCurrentPage() == null ? "" : getCurrentPage().mCursor;
        return ObservableHelper.mapObservable(KtvMusicUtil.getInstance().getHotFeed(cursor, PAGE_SIZE));
    }
}
