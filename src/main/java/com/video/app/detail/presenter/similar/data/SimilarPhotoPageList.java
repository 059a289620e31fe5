/*
 * Pages the related-photo feed for one photo. Each request carries the previous page's cursor, and
 * each loaded page's photos are appended to the list.
 */
package com.video.app.detail.presenter.similar.data;

import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.network.feed.RecommendFeedResponse;

import java.util.List;

import app.business.KtvMusicUtil;
import io.reactivex.Observable;
import j.a.a.paging.NetworkPagedList;
import kit.rx.ObservableHelper;

/** The photos recommended under a photo (/rest/n/feed/related), 20 at a time after the last page's cursor. */
public class SimilarPhotoPageList extends NetworkPagedList<RecommendFeedResponse, QPhoto> {
    public static final int PAGE_SIZE = 20;
    public final QPhoto photo;

    public SimilarPhotoPageList(QPhoto photo) {
        this.photo = photo;
    }

    @Override
    public Observable<RecommendFeedResponse> createRequest() {
        // A first load or a refresh sends an empty cursor; every later page sends the last page's
        // mCursor.
        String cursor = isRefreshing() || getCurrentPage() == null ? "" : getCurrentPage().mCursor;
        return ObservableHelper.mapObservable(KtvMusicUtil.getInstance().getRecommendFeed(photo.getPhotoId(), cursor, PAGE_SIZE));
    }

    @Override
    public void onPageLoaded(RecommendFeedResponse page, List<QPhoto> items) {
        if (isRefreshing()) {
            // A refresh drops the old photos so the list restarts from the first page.
            items.clear();
        }
        // A page with no item list adds nothing.
        if (page.getItems() != null) {
            items.addAll(page.getItems());
        }
    }

    @Override
    public boolean hasMoreItems(RecommendFeedResponse page) {
        // Paging stops once the server reports no more.
        return page.hasMore();
    }
}
