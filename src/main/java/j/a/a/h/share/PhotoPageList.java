/*
 * Pages through the photos related to the page's shared photo, twenty per request. Each request is
 * keyed by the cursor of the last page loaded.
 */
package j.a.a.h.share;

import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.response.feed.HomeFeedResponse;

import java.util.List;

import app.business.KtvMusicUtil;
import io.reactivex.Observable;
import j.a.a.paging.NetworkPagedList;
import kit.rx.ObservableHelper;

/** The photos offered under a shared photo: those similar to it (/rest/n/feed/related), a page at a time. */
public class PhotoPageList extends NetworkPagedList<HomeFeedResponse, QPhoto> {
    public final SharePhotoFragment fragment;

    public PhotoPageList(SharePhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<HomeFeedResponse> createRequest() {
        // A refresh or the first load sends an empty cursor, so the list starts over. Later loads
        // continue from the current page's cursor.
        String cursor = isRefreshing() || getCurrentPage() == null ? "" : getCurrentPage().mCursor;
        return ObservableHelper.mapObservable(KtvMusicUtil.getInstance().getRelatedFeed(fragment.mShareToPhoto.getPhotoId(), cursor, 20));
    }

    @Override
    public void onPageLoaded(HomeFeedResponse page, List<QPhoto> items) {
        // A refresh replaces the list instead of adding to it. A page with null items adds
        // nothing.
        if (isRefreshing()) {
            items.clear();
        }
        if (page.getItems() != null) {
            items.addAll(page.getItems());
        }
    }

    @Override
    public boolean hasMoreItems(HomeFeedResponse page) {
        return page.hasMore();
    }
}
