package app.local.home.list;

import com.yxcorp.gifshow.model.response.feed.HomeFeedResponse;

import app.business.KtvMusicUtil;
import app.feed.exposure.HomeItemFragment;
import app.list.DefaultPageList;
import app.shared.feature.city.model.CityInfo;
import io.reactivex.Observable;
import kit.rx.ObservableHelper;

/** The local page's feed: the works of the city it was moved to, else of the city the device is in. */
public class LocalPageList extends DefaultPageList {
    public CityInfo cityInfo;

    public LocalPageList(HomeItemFragment fragment) {
        super(fragment);
    }

    @Override
    public Observable<HomeFeedResponse> createRequest2() {
        if (cityInfo == null || cityInfo.mCityName == null) {
            return super.createRequest2();
        }
        String pending = isRefreshing() ? takePendingCursor() : getCurrentPage().mCursor;
        String cursor = pending == null ? "" : pending;
        return ObservableHelper.mapObservable(KtvMusicUtil.getInstance().getNearbyFeed(cityInfo.mCityName, cursor, PAGE_SIZE))
                .doOnNext(this::onDataFetched);
    }
}
