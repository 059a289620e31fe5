/*
 * Pages through the photos related to one photo. Each request passes the last cursor and
 * PAGE_SIZE, each response appends its photos, and the response's hasMore decides whether loading
 * goes on.
 */
package app.detail2;

import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.response.feed.HomeFeedResponse;

import java.util.List;

import app.business.KtvMusicUtil;
import io.reactivex.Observable;
import j.a.a.paging.NetworkPagedList;
import kit.rx.ObservableHelper;

/** The photos similar to a photo, from /rest/n/feed/related, 20 at a time after the last page's cursor. */
public class SimilarPhotoPageList extends NetworkPagedList<HomeFeedResponse, QPhoto> {
    public static final int PAGE_SIZE = 20;
    public final QPhoto photo;

    public SimilarPhotoPageList(QPhoto photo) {
        this.photo = photo;
    }

    @Override
    public Observable<HomeFeedResponse> createRequest() {
        // A refresh, or a first load with no page yet, starts from an empty cursor; later loads
        // continue from the last page's cursor.
        String cursor = isRefreshing() || getCurrentPage() == null ? "" : getCurrentPage().mCursor;
        return ObservableHelper.mapObservable(KtvMusicUtil.getInstance().getRelatedFeed(photo.getPhotoId(), cursor, PAGE_SIZE));
    }

    @Override
    public void onPageLoaded(HomeFeedResponse page, List<QPhoto> items) {
        // A refresh replaces the list by clearing old items first; a page with null items adds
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
