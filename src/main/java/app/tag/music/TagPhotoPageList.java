/*
 * Pages a tag's photo feed: each request sends the tag, the sort order and a cursor, each
 * response's photos are appended to the list, and the response's own flag decides whether another
 * page follows.
 */
package app.tag.music;

import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.response.feed.HomeFeedResponse;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import java.util.List;

import app.tag.api.TagApiService;
import io.reactivex.Observable;
import j.a.a.paging.NetworkPagedList;
import kit.rx.ObservableHelper;

/** A tag's photos from /rest/n/tag/feed, in the tab's order ("hot" or "latest"), a page after the last page's cursor. */
public class TagPhotoPageList extends NetworkPagedList<HomeFeedResponse, QPhoto> {
    public final String tagId;
    public final String sort;

    public TagPhotoPageList(String tagId, String sort) {
        this.tagId = tagId;
        this.sort = sort;
    }

    @Override
    public Observable<HomeFeedResponse> createRequest() {
        // A refresh, or a first load with no page yet, sends an empty cursor so the feed starts
        // over; later loads continue from the last page's cursor.
        String cursor = isRefreshing() || getCurrentPage() == null ? "" : getCurrentPage().mCursor;
        return ObservableHelper.mapObservable(RetrofitInitModule.create(TagApiService.class).tagFeed(tagId, sort, cursor));
    }

    @Override
    public void onPageLoaded(HomeFeedResponse page, List<QPhoto> items) {
        // On refresh the old photos are dropped first, so the list holds only the fresh first
        // page.
        if (isRefreshing()) {
            items.clear();
        }
        // A page with null items leaves the list unchanged.
        if (page.getItems() != null) {
            items.addAll(page.getItems());
        }
    }

    @Override
    public boolean hasMoreItems(HomeFeedResponse page) {
        return page.hasMore();
    }
}
