/*
 * Pages the nearby feed for one city through the NetworkPagedList base. createRequest asks for 20
 * works after the current page's cursor, onPageLoaded merges each response into the list, and
 * hasMoreItems takes the server's word on whether another page exists.
 */
package app.base.main.nearby.feed.topic;

import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.response.feed.HomeFeedResponse;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import java.util.List;

import app.shared.feature.city.model.CityInfo;
import io.reactivex.Observable;
import j.a.a.paging.NetworkPagedList;
import kit.rx.ObservableHelper;

/** The nearby topic page's works: those made in its city (/rest/n/feed/nearby), a page at a time. */
public class TopicPageList extends NetworkPagedList<HomeFeedResponse, QPhoto> {
    public static final int PAGE_SIZE = 20;
    public CityInfo cityInfo;

    @Override
    public Observable<HomeFeedResponse> createRequest() {
        // A refresh, or no page loaded yet, sends an empty cursor so the first page is fetched; a
        // missing city is sent as an empty name.
        String cursor = isRefreshing() || getCurrentPage() == null ? "" : getCurrentPage().mCursor;
        String city = cityInfo == null || cityInfo.mCityName == null ? "" : cityInfo.mCityName;
        return ObservableHelper.mapObservable(RetrofitInitModule.create(KwaiApiService.class).getNearbyFeed(city, cursor, PAGE_SIZE));
    }

    @Override
    public void onPageLoaded(HomeFeedResponse page, List<QPhoto> items) {
        // On a refresh the old works are dropped, so the new first page replaces them rather than
        // being appended.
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
