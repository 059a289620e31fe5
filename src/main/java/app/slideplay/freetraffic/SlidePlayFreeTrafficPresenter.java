/*
 * Re-fetches the slide page's data when traffic becomes free or the network changes. It tracks the
 * last known connection type from network events. On a successful card activation or a refresh, it
 * preloads the current photo through the fetcher registered for the injected fetcher id and clears
 * the cached feed and profile lists. onFeedRefreshed and onProfileRefreshed emit on
 * photoUpdatedEvent, each for its own source. initNetworkState registers on the default EventBus
 * and onDestroy unregisters, and between the two the handlers run on the main thread.
 */
package app.slideplay.freetraffic;

import android.net.NetworkInfo;

import androidx.annotation.Nullable;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.freetraffic.FreeTrafficManager;

import app.home.feed.CachedFeedPage;
import app.detail.profile.ProfileFeedCache;
import app.detail.traffic.TrafficHelper;
import app.detail.traffic.TrafficPreloadManager;
import app.freetraffic.KcardActivateEvent;
import app.view.util.AppUtils;
import app.utility.ThreadUtils;
import app.core.utility.Logger;
import platform.network.NetworkStateEvents;
import app.follow.FollowStateChecker;
import mvps.presenter.PresenterManager;
import app.inject.ValueHolder;
import app.inject.InjectorProvider;
import com.google.common.collect.ImmutableMap;
import j.a.a.paging.PagedList;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.PublishSubject;

public class SlidePlayFreeTrafficPresenter extends PresenterManager implements InjectorProvider {

    @Inject("SLIDE_PLAY_FETCHER_ID")
    public ValueHolder<String> fetcherId;

    @Inject("SLIDE_PLAY_PAGE_LIST")
    @Nullable
    public PagedList<?, QPhoto> pageList;

    @Inject("DETAIL_PHOTO_UPDATED_EVENT")
    public PublishSubject<Boolean> photoUpdatedEvent;

    @Inject
    @Nullable
    public SlidePlayViewPager pager;

    @Inject
    @Nullable
    public ProfileFeedCache profileFeedCache;

    /**
     * initNetworkState sets this and every preload receives it, so it is null before that call.
     */
    public GifshowActivity activity;

    // last known network type (ConnectivityManager type, 1 is wifi)
    public int networkType = 1;

    @Override
    public void initNetworkState() {
        EventBus.getDefault().register(this);
        this.activity = (GifshowActivity) getActivity();
        // With no active network, the type keeps its starting value of 1.
        NetworkInfo activeNetworkInfo = AppUtils.getActiveNetworkInfo(this.activity);
        if (activeNetworkInfo != null) {
            this.networkType = activeNetworkInfo.getType();
        }
    }

    public void onFeedRefreshed(ImmutableMap result) throws Exception {
        // This emits only when the pager exists and its source type is 0, and the profile handler
        // below is its mirror image.
        if (this.pager != null && isSlidePlaySource()) {
            this.photoUpdatedEvent.onNext(true);
        }
        Logger.info("JalraTraFreeTraffic", "notify feed refreshed");
        FollowStateChecker.log("monitor notify feed refreshed");
    }

    public void onProfileRefreshed(ImmutableMap result) throws Exception {
        if (this.pager != null && !isSlidePlaySource()) {
            this.photoUpdatedEvent.onNext(true);
        }
        Logger.info("JalraTraFreeTraffic", "notify profile refreshed");
        FollowStateChecker.log("notify profile refreshed");
    }

    public final boolean isSlidePlaySource() {
        SlidePlayViewPager slidePlayViewPager = this.pager;
        return slidePlayViewPager != null && (slidePlayViewPager.getSourceType() == 0);
    }

    public void resetState() {
        refreshFreeTraffic();
        // Wifi is taken as the last known type once the refresh has been started.
        this.networkType = 1;
    }

    public final void refreshFreeTraffic() {
        // This runs only with a pager and when traffic is not blocked or is free, and otherwise
        // nothing is preloaded or cleared.
        if (this.pager != null && (!TrafficHelper.isBlocked() || (FreeTrafficManager.Holder.INSTANCE.isFreeTraffic()))) {
            TrafficPreloadManager fetcher = TrafficPreloadManager.get(fetcherId.get());
            // The photo is built before the fetcher check, so getCurrPhoto is called even when no
            // fetcher is registered for the id.
            QPhoto qPhoto = new QPhoto(this.pager.getCurrPhoto());
            if (fetcher != null) {
                fetcher.feedFetcher.preload(this.activity, qPhoto, new FeedRefreshConsumer(SlidePlayFreeTrafficPresenter.this), null);
                // Profile data is preloaded only for sources other than 0, while the feed is
                // preloaded for every source.
                if (!isSlidePlaySource()) {
                    fetcher.profileFetcher.preload(this.activity, qPhoto, new ProfileRefreshConsumer(SlidePlayFreeTrafficPresenter.this), null);
                }
            }
            PagedList<?, QPhoto> pagedList = this.pageList;
            if (pagedList instanceof CachedFeedPage) {
                ((CachedFeedPage) pagedList).disableRefresh();
                Logger.info("JalraTraFreeTraffic", "clear preload cache");
            }
            ProfileFeedCache cache = this.profileFeedCache;
            if (cache != null) {
                // Entries are dropped for any source, and a source-0 page also gets reset(null,
                // true) on the cache.
                cache.entries.clear();
                Logger.info("JalraTraFreeTraffic", "clear profile feed cache");
                if (isSlidePlaySource()) {
                    this.profileFeedCache.reset(null, true);
                }
            }
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("injector")) {
            return new FreeTrafficInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        // The map has a single key: the injector for the "injector" tag, and null for any other
        // tag.
        if (str.equals("injector")) {
            hashMap.put(SlidePlayFreeTrafficPresenter.class, new FreeTrafficInjector());
        } else {
            hashMap.put(SlidePlayFreeTrafficPresenter.class, null);
        }
        return hashMap;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileActivateEvent(NetworkStateEvents.MobileEvent event) {
        // Mobile sets the type to 0, so the next WifiEvent counts as a change.
        this.networkType = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkStateEvents.UnavailableEvent event) {
        FollowStateChecker.log("network unAvailable");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiActivateEvent(NetworkStateEvents.WifiEvent event) {
        // Nothing happens while the last type is already wifi, and otherwise the refresh runs on
        // the main handler after 200 ms. This handler leaves networkType unchanged.
        if (this.networkType != 1) {
            Logger.info("JalraTraFreeTraffic", "change to wifi");
            ThreadUtils.MAIN_HANDLER.postDelayed(new WifiRefreshRunnable(SlidePlayFreeTrafficPresenter.this), 200L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKcardActivateEvent(KcardActivateEvent kcardActivateEvent) {
        // Any status other than SUCCESS is ignored.
        if (kcardActivateEvent.status == KcardActivateEvent.Status.SUCCESS) {
            Logger.info("JalraTraFreeTraffic", "change to free traffic");
            refreshFreeTraffic();
        }
    }
}
