package app.home.slide;

import com.gifshow.kuaishou.thanos.detail.model.ThanosDetailBizParam;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;

import java.util.ArrayList;
import java.util.List;

import app.detail.DetailPageState;
import app.detail.FeedCallbacks;
import app.detail.attach.DetailAttachListener;
import app.inject.ValueHolder;
import io.reactivex.subjects.PublishSubject;
import j.a.a.paging.PagedList;

/**
 * What a slide page (a pager of detail pages) gives its presenters: the page, its pager and the
 * photos it pages through, the state its detail pages share, its feed's callbacks and fetchers, and
 * the listeners told when the page is shown or left.
 */
public class ThanosFragmentParams {
    @Provider("FRAGMENT")
    public ThanosSlidePlayFragment fragment;
    @Provider
    public DetailPageState playState;
    @Provider
    public SlidePlayViewPager viewPager;
    @Provider
    public ThanosDetailBizParam bizParam;
    public PagedList pageList;
    @Provider("DETAIL_ATTACH_LISTENERS")
    public final List<DetailAttachListener> attachListeners = new ArrayList<>();
    @Provider
    public final FeedCallbacks feedCallbacks = new FeedCallbacks();
    @Provider("DETAIL_DATA_FETCHER_INIT_EVENT")
    public final PublishSubject<String> fetcherInitEvent = PublishSubject.create();
    @Provider("SLIDE_PLAY_FETCHER_ID")
    public final ValueHolder<String> fetcherId = new ValueHolder<>();
    @Provider("SLIDE_PAGE_EVENT")
    public final PublishSubject<app.main.core.homepage.event.PageEventMessage> pageEventSubject = PublishSubject.create();
    @Provider("SLIDE_PLAY_NETWORK_CHANGE_PHOTO_UPDATED_EVENT")
    public final PublishSubject<Boolean> networkChangedEvent = PublishSubject.create();

    @Provider("SLIDE_PLAY_PAGE_LIST")
    public PagedList getPageList() {
        return pageList;
    }
}
