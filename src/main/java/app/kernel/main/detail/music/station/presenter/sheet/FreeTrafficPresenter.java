/*
 * Refreshes the currently shown photo when a free-traffic activation succeeds or the connection
 * returns to wifi, so that data fetched under the old network is reloaded. The presenter registers
 * with the EventBus in onCreate and unregisters in onDestroy, and its subscribers run on the main
 * thread. networkType remembers the last connection type. It starts from the active network, and a
 * mobile event sets it to 0 so that a later wifi event can tell it is a change. refreshFreeTraffic
 * drives the feed and profile loaders from the shared MusicSheetSlideData entry and drops cached
 * feeds. The two refresh handlers emit true on detailUpdatedEvent depending on the pager's source
 * type.
 */
package app.kernel.main.detail.music.station.presenter.sheet;

import android.net.NetworkInfo;

import androidx.annotation.Nullable;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.musicstation.slideplay.pager.MusicPlayViewPager;
import com.yxcorp.gifshow.entity.QPhoto;

import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import app.view.util.AppUtils;
import app.kernel.main.detail.music.station.data.MusicSheetSlideData;
import app.detail.profile.ProfileFeedHelper;
import app.home.feed.CachedFeedPage;
import app.freetraffic.KcardActivateEvent;
import j.a.a.paging.PagedList;
import app.core.utility.Logger;
import app.utility.ThreadUtils;
import platform.network.NetworkStateEvents.MobileActivateEvent;
import platform.network.NetworkStateEvents.WifiActivateEvent;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.subjects.PublishSubject;

public class FreeTrafficPresenter extends PresenterManager implements InjectorProvider {
    @Nullable
    @Inject
    public ProfileFeedHelper profileHelper;
    @Nullable
    @Inject
    public MusicPlayViewPager slidePlayPager;
    @Inject("MUSIC_SHEET_SLIDE_PLAY_ID")
    public ValueHolder<String> slidePlayId;
    @Nullable
    @Inject("SLIDE_PLAY_PAGE_LIST")
    public PagedList<?, QPhoto> pageList;
    @Inject("DETAIL_PHOTO_UPDATED_EVENT")
    public PublishSubject<Boolean> detailUpdatedEvent;
    public GifshowActivity hostActivity;
    /**
     * Values follow the ConnectivityManager types, where 1 is TYPE_WIFI and 0 is TYPE_MOBILE, so
     * the default assumes wifi until told otherwise.
     */
    public int networkType = 1;

    public FreeTrafficPresenter() {
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
        this.hostActivity = ((GifshowActivity)this.getActivity());
        // With no active network the default of 1 stays, so the first wifi event after startup
        // does not trigger a reset.
        NetworkInfo networkInfo = AppUtils.getActiveNetworkInfo(this.hostActivity);
        if (networkInfo != null) {
            this.networkType = networkInfo.getType();
        }

    }

    public void onFeedRefreshed(ImmutableMap response) throws Exception {
        // Emits only for a feed-sourced pager; onProfileRefreshed handles the non-feed case, so
        // for a given pager only one of the two emits.
        if (this.slidePlayPager != null && this.isFeedSource()) {
            this.detailUpdatedEvent.onNext(true);
        }

        Logger.log("JalraTraFreeTraffic", "notify feed refreshed");
    }

    public void onProfileRefreshed(ImmutableMap response) throws Exception {
        if (this.slidePlayPager != null && !this.isFeedSource()) {
            this.detailUpdatedEvent.onNext(true);
        }

        Logger.log("JalraTraFreeTraffic", "notify profile refreshed");
    }

    public final boolean isFeedSource() {
        // Source type 0 marks a pager fed from the feed; any other value, or a missing pager,
        // counts as a non-feed source.
        return this.slidePlayPager != null && this.slidePlayPager.getSourceType() == 0;
    }

    public void resetFreeTraffic() {
        this.refreshFreeTraffic();
        // The refresh runs first, then wifi is recorded as current, so further wifi events are
        // ignored until a mobile event sets 0 again.
        this.networkType = 1;
    }

    public final void refreshFreeTraffic() {
        if (this.slidePlayPager != null) {
            // No loader runs when there is no slide data for the current id or the pager has no
            // current photo, but the cache clearing below still runs.
            MusicSheetSlideData slideData = MusicSheetSlideData.get(this.slidePlayId.get());
            QPhoto currPhoto = this.slidePlayPager.getCurrPhoto();
            if (slideData != null && currPhoto != null) {
                slideData.feedLoader.refresh(this.hostActivity, currPhoto, new FeedRefreshConsumer(this), null);
                // The profile loader is used only for non-feed sources, the same case in which
                // onProfileRefreshed emits.
                if (!this.isFeedSource()) {
                    slideData.profileLoader.refresh(this.hostActivity, currPhoto, new ProfileRefreshConsumer(this), null);
                }
            }

            if (this.pageList instanceof CachedFeedPage) {
                ((CachedFeedPage)this.pageList).disableRefresh();
                Logger.log("JalraTraFreeTraffic", "clear preload cache");
            }

            if (this.profileHelper != null) {
                this.profileHelper.cachedFeeds.clear();
                Logger.log("JalraTraFreeTraffic", "clear profile feed cache");
                // Only a feed-sourced pager reloads the profile helper; for other sources the
                // profile loader above was run instead.
                if (this.isFeedSource()) {
                    this.profileHelper.reload(null, true);
                }
            }

        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Any tag other than "injector" yields null.
        return tag.equals("injector") ? new FreeTrafficInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map objects;
        // The map always holds the presenter class as key; its value is a new injector only for
        // the "injector" tag and null otherwise.
        if (tag.equals("injector")) {
            (objects = new HashMap()).put(FreeTrafficPresenter.class, new FreeTrafficInjector());
        } else {
            (objects = new HashMap()).put(FreeTrafficPresenter.class, null);
        }

        return objects;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onKcardActivateEvent(KcardActivateEvent event) {
        // Other activation statuses are ignored.
        if (event.status == KcardActivateEvent.ActivateStatus.SUCCESS) {
            Logger.log("JalraTraFreeTraffic", "change to free traffic");
            this.refreshFreeTraffic();
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onMobileActivateEvent(MobileActivateEvent event) {
        // Records that the device left wifi, which arms the next wifi event to post a reset.
        this.networkType = 0;
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onWifiActivateEvent(WifiActivateEvent event) {
        // Only react when switching back to wifi from another network type.
        if (this.networkType != 1) {
            Logger.log("JalraTraFreeTraffic", "change to wifi");
            FreeTrafficResetRunnable resetTask = new FreeTrafficResetRunnable(this);
            // The reset task is posted on the main handler with a 200 ms delay rather than run
            // inside this callback.
            ThreadUtils.mainHandler.postDelayed(resetTask, 200L);
        }

    }
}
