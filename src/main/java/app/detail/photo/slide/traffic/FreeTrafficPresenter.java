/*
 * Reacts to free-traffic card activation and to network changes by refreshing the current photo
 * and clearing feed caches behind a slide-play pager. onCreate registers on the event bus and
 * records the starting network type. A mobile event sets that type to 0. A Wi-Fi event that
 * follows a non-Wi-Fi type posts a WifiSwitchTask after 200 ms, and a successful
 * KcardActivateEvent calls clearCaches at once. clearCaches passes refresh consumers built around
 * this presenter to the fetcher's updaters. onFeedRefreshed and onProfileRefreshed each push true
 * to photoUpdatedSubject only when the pager's source matches their kind.
 */
package app.detail.photo.slide.traffic;

import android.content.Context;
import android.net.NetworkInfo;

import androidx.annotation.Nullable;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.tube.slideplay.pager.TubePlayViewPager;

import app.detail.photo.fetcher.SlidePlayFetcher;
import app.detail.profile.ProfileFeedHelper;
import app.freetraffic.KcardActivateEvent;
import app.home.feed.CachedFeedPage;
import j.a.a.paging.PagedList;
import app.view.util.AppUtils;
import app.core.utility.Logger;
import app.utility.ThreadUtils;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import com.google.common.collect.ImmutableMap;
import mvps.presenter.PresenterManager;
import platform.network.NetworkStateEvents;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.functions.Consumer;

public class FreeTrafficPresenter extends PresenterManager implements InjectorProvider {
    @Inject("SLIDE_PLAY_FETCHER_ID")
    public ValueHolder<String> fetcherId;
    @Inject("DETAIL_PHOTO_UPDATED_EVENT")
    public PublishSubject<Boolean> photoUpdatedSubject;
    @Inject
    @Nullable
    public TubePlayViewPager viewPager;
    @Inject("SLIDE_PLAY_PAGE_LIST")
    @Nullable
    public PagedList<?, QPhoto> pageList;
    @Inject
    @Nullable
    public ProfileFeedHelper profileFeedHelper;
    /**
     * Set in onCreate and passed as the context for the updater refreshes in clearCaches.
     */
    public GifshowActivity activity;
    // Network type of the last known connection: 1 is TYPE_WIFI, 0 is TYPE_MOBILE
    public int networkType = 1;
    /**
     * Created lazily once and reused for every post; onDestroy removes any pending run.
     */
    private Runnable wifiSwitchTask;

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
        GifshowActivity gifshowActivity = (GifshowActivity) getActivity();
        this.activity = gifshowActivity;
        // With no network info, the default of 1 stays in place.
        NetworkInfo networkInfo = AppUtils.getNetworkInfo((Context) gifshowActivity);
        if (networkInfo != null) {
            this.networkType = networkInfo.getType();
        }
    }

    public void onFeedRefreshed(ImmutableMap event) throws Exception {
        // Emits only for a feed-source pager; the log line is written either way.
        if (this.viewPager != null && isFeedSource()) {
            this.photoUpdatedSubject.onNext(true);
        }
        Logger.log("JalraTraFreeTraffic", "notify feed refreshed");
    }

    public void onProfileRefreshed(ImmutableMap event) throws Exception {
        // The profile counterpart: emits only when a pager exists and its source type is not 0.
        if (this.viewPager != null && !isFeedSource()) {
            this.photoUpdatedSubject.onNext(true);
        }
        Logger.log("JalraTraFreeTraffic", "notify profile refreshed");
    }

    public final boolean isFeedSource() {
        TubePlayViewPager viewPager2 = this.viewPager;
        // A null pager counts as not feed-sourced.
        return viewPager2 != null && viewPager2.getSourceType() == 0;
    }

    /**
     * After clearing, the type goes back to 1, so later Wi-Fi events post nothing until a mobile
     * event sets it to 0 again.
     */
    public void reset() {
        clearCaches();
        this.networkType = 1;
    }

    /**
     * Does nothing without a pager. A missing fetcher for the held id, or no current photo, skips
     * only the refreshes; the cache clearing below still runs.
     */
    public final void clearCaches() {
        if (this.viewPager != null) {
            SlidePlayFetcher fetcher = SlidePlayFetcher.get(this.fetcherId.get());
            QPhoto currPhoto = this.viewPager.getCurrPhoto();
            if (fetcher != null && currPhoto != null) {
                fetcher.feedUpdater.refresh(this.activity, currPhoto, (Consumer) new FeedRefreshConsumer(this), null);
                // The feed updater always refreshes, while the profile updater refreshes only when
                // the pager is not feed-sourced.
                if (!isFeedSource()) {
                    fetcher.profileUpdater.refresh(this.activity, currPhoto, (Consumer) new ProfileRefreshConsumer(this), null);
                }
            }
            PagedList<?, QPhoto> pagedList = this.pageList;
            // Only a CachedFeedPage has its refresh disabled, and a null page list fails this
            // instanceof check.
            if (pagedList instanceof CachedFeedPage) {
                ((CachedFeedPage) pagedList).disableRefresh();
                Logger.log("JalraTraFreeTraffic", "clear preload cache");
            }
            ProfileFeedHelper helper = this.profileFeedHelper;
            if (helper != null) {
                helper.feedCache.clear();
                Logger.log("JalraTraFreeTraffic", "clear profile feed cache");
                // The profile cache is cleared for both source types, but it is reloaded only when
                // the pager is feed-sourced.
                if (isFeedSource()) {
                    this.profileFeedHelper.load(null, true);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKcardActivateEvent(KcardActivateEvent event) {
        // Any status other than SUCCESS is ignored.
        if (event.status == KcardActivateEvent.Status.SUCCESS) {
            Logger.log("JalraTraFreeTraffic", "change to free traffic");
            clearCaches();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileActivateEvent(NetworkStateEvents.MobileActivateEvent event) {
        this.networkType = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiActivateEvent(NetworkStateEvents.WifiActivateEvent event) {
        // Example: a mobile event sets the type to 0, and the next Wi-Fi event then schedules the
        // task; when the type is already 1, the event does nothing.
        if (this.networkType != 1) {
            Logger.log("JalraTraFreeTraffic", "change to wifi");
            if (this.wifiSwitchTask == null) {
                this.wifiSwitchTask = new WifiSwitchTask(this);
            }
            // The delay is 200 milliseconds on the main-thread handler.
            ThreadUtils.mainHandler.postDelayed(this.wifiSwitchTask, 200);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (this.wifiSwitchTask != null) {
            // Removing the pending task keeps it from running after the presenter is destroyed.
            ThreadUtils.mainHandler.removeCallbacks(this.wifiSwitchTask);
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        if (!str.equals("injector")) {
            return null;
        }
        return new FreeTrafficPresenterInjector();
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // Always returns one entry keyed by this class, holding null unless the tag is "injector".
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(FreeTrafficPresenter.class, new FreeTrafficPresenterInjector());
        } else {
            hashMap.put(FreeTrafficPresenter.class, null);
        }
        return hashMap;
    }
}
