package app.list;

import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.model.response.feed.HomeFeedResponse;

import app.business.KtvMusicUtil;
import app.feed.exposure.HomeItemFragment;
import app.feed.exposure.HomeTab;
import app.home.feed.CachedFeedPage;
import app.player.config.PlayerConfig;
import app.service.config.ProcessorConfig;
import io.reactivex.Observable;
import kit.rx.ObservableHelper;

/**
 * The feed page of a home feed tab: the hot feed, the follow feed or the feed of the city the
 * device is in (the local tab), 20 at a time from the server, continuing from the last page's cursor (or from
 * a cursor handed over to the tab).
 */
public class DefaultPageList extends app.home.feed.HomePageList {
    public static final int PAGE_SIZE = 20;
    public final HomeItemFragment fragment;

    public DefaultPageList(HomeItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<HomeFeedResponse> createRequest() {
        super.createRequest();
        startLoadStat(getPageType());
        return createRequest2();
    }

    @Override
    public Observable<HomeFeedResponse> createRequest2() {
        String cursor = isRefreshing() ? nullToEmpty(takePendingCursor()) : getCurrentPage().mCursor;
        Observable<HomeFeedResponse> request;
        switch (fragment.getTab()) {
            case FOLLOW:
                request = ObservableHelper.mapObservable(KtvMusicUtil.getInstance().getFollowFeed(cursor, PAGE_SIZE));
                break;
            case LOCAL:
                PlayerConfig place = ProcessorConfig.getInstance().locate();
                request = ObservableHelper.mapObservable(KtvMusicUtil.getInstance()
                        .getNearbyFeed(place == null ? "" : nullToEmpty(place.mCityName), cursor, PAGE_SIZE));
                break;
            default:
                request = ObservableHelper.mapObservable(KtvMusicUtil.getInstance().getHotFeed(cursor, PAGE_SIZE));
                break;
        }
        return request.doOnNext(this::onDataFetched);
    }

    @Override
    public int getPageType() {
        return fragment.getTab().getRecoId();
    }

    @Override
    public int getChannel() {
        return fragment.getTab().getRecoId();
    }

    @Override
    public String getTabId() {
        return fragment.getTab().mTabId;
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
