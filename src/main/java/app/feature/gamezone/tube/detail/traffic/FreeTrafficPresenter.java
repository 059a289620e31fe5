/*
 * Refreshes the game-zone slide-play feed and profile data when the traffic situation changes.
 * onCreate registers on the event bus and records the active network type. After that, a
 * successful K card activation refreshes at once, a mobile connection sets networkType to 0, and a
 * wifi connection while networkType is not 1 schedules resetFreeTraffic 200 ms later on the main
 * handler. refreshFeedAndCaches starts refreshers for the current photo, turns off refresh on a
 * cached page list and clears the profile feed cache; the refresher callbacks emit true on
 * refreshSubject. onDestroy unregisters and cancels any pending refresh.
 */
package app.feature.gamezone.tube.detail.traffic;

import android.net.NetworkInfo;

import androidx.annotation.Nullable;

import com.kuaishou.gamezone.tube.slideplay.pager.GzoneTubePlayViewPager;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;

import app.base.core.detail.profile.ProfileFeedCache;
import app.home.feed.CachedFeedPage;
import j.a.a.paging.PagedList;
import app.base.core.traffic.KCardActivateEvent;
import app.view.util.AppUtils;
import app.core.utility.Logger;
import app.utility.ThreadUtils;
import app.feature.gamezone.tube.detail.feed.FeedRefreshController;
import app.retrofit.network.NetworkMonitor;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.presenter.PresenterManager;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.PublishSubject;

public class FreeTrafficPresenter extends PresenterManager implements InjectorProvider {

    @Inject("DETAIL_PHOTO_UPDATED_EVENT")
    public PublishSubject<Boolean> refreshSubject;

    @Inject
    @Nullable
    public GzoneTubePlayViewPager viewPager;

    @Inject
    @Nullable
    public ProfileFeedCache profileCache;

    @Inject("SLIDE_PLAY_PAGE_LIST")
    @Nullable
    public PagedList<?, QPhoto> pageList;

    @Inject("SLIDE_PLAY_FETCHER_ID")
    public ValueHolder<String> fetcherId;

    public GifshowActivity activity;
    /**
     * Starts at 1 and is overwritten in onCreate by the active network's getType() when a network
     * exists. A mobile event sets it to 0 and resetFreeTraffic sets it back to 1.
     */
    public int networkType = 1;

    /**
     * Kept in a field so onDestroy can remove the same Runnable that the wifi handler posts.
     */
    private final Runnable refreshTask = this::resetFreeTraffic;

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
        GifshowActivity activity = (GifshowActivity) getActivity();
        this.activity = activity;
        NetworkInfo networkInfo = AppUtils.getActiveNetworkInfo(activity);
        if (networkInfo != null) {
            this.networkType = networkInfo.getType();
        }
    }

    public final boolean isFeedSource() {
        // A null pager counts as not the feed source. The refresher choice, the profile cache
        // refresh and both callbacks branch on this check.
        return viewPager != null && viewPager.getSourceType() == 0;
    }

    public void resetFreeTraffic() {
        refreshFeedAndCaches();
        // Example: after a mobile event sets 0, a wifi event sees 0 != 1 and posts refreshTask.
        // Once the task runs here, the value is 1, so later wifi events are ignored until another
        // mobile event arrives.
        this.networkType = 1;
    }

    public final void refreshFeedAndCaches() {
        if (this.viewPager == null) {
            return;
        }

        // Without a controller or a current photo, the refresher calls are skipped, but the
        // page-list and profile caches below are still handled.
        FeedRefreshController controller = FeedRefreshController.get(this.fetcherId.get());
        QPhoto currPhoto = this.viewPager.getCurrPhoto();
        if (controller != null && currPhoto != null) {
            controller.feedRefresher.refresh(this.activity, currPhoto, this::onFeedRefreshed, null);
            // The feed refresher always runs; the profile refresher runs only when the pager is
            // not the feed source.
            if (!isFeedSource()) {
                controller.profileRefresher.refresh(this.activity, currPhoto, this::onProfileRefreshed, null);
            }
        }
        PagedList<?, QPhoto> dataSource = this.pageList;
        // Only a CachedFeedPage list has its refresh turned off; other page list types are left
        // unchanged.
        if (dataSource instanceof CachedFeedPage) {
            ((CachedFeedPage) dataSource).disableRefresh();
            Logger.log("JalraTraFreeTraffic", "clear preload cache");
        }
        ProfileFeedCache profileCache = this.profileCache;
        if (profileCache != null) {
            profileCache.cachedFeeds.clear();
            Logger.log("JalraTraFreeTraffic", "clear profile feed cache");
            if (isFeedSource()) {
                // For the feed source, the emptied profile cache is refreshed at once; otherwise
                // this method leaves it cleared.
                this.profileCache.refresh(null, true);
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Removes a wifi refresh that was posted but has not yet run, so it cannot fire after
        // destroy.
        ThreadUtils.mainHandler.removeCallbacks(refreshTask);
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new FreeTrafficPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap map = new HashMap();
        if (tag.equals("injector")) {
            map.put(FreeTrafficPresenter.class, new FreeTrafficPresenterInjector());
        } else {
            map.put(FreeTrafficPresenter.class, null);
        }

        return map;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKcardActivateEvent(KCardActivateEvent event) {
        // Other activation statuses are ignored.
        if (event.status == KCardActivateEvent.Status.SUCCESS) {
            Logger.log("JalraTraFreeTraffic", "change to free traffic");
            refreshFeedAndCaches();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileActivateEvent(NetworkMonitor.MobileConnectedEvent event) {
        networkType = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiActivateEvent(NetworkMonitor.WifiConnectedEvent event) {
        if (networkType != 1) {
            Logger.log("JalraTraFreeTraffic", "change to wifi");
            // The refresh is posted with a delay rather than run directly, which lets onDestroy
            // cancel it.
            ThreadUtils.mainHandler.postDelayed(refreshTask, 200L);
        }
    }


    public void onFeedRefreshed(ImmutableMap event) throws Exception {
        if (viewPager != null && isFeedSource()) {
            // Each callback emits only for its own source, so at most one of the two refreshes
            // started in refreshFeedAndCaches notifies refreshSubject. The log line is written in
            // both cases.
            refreshSubject.onNext(true);
        }
        Logger.log("JalraTraFreeTraffic", "notify feed refreshed");
    }

    public void onProfileRefreshed(ImmutableMap event) throws Exception {
        if (viewPager != null && !isFeedSource()) {
            refreshSubject.onNext(true);
        }
        Logger.log("JalraTraFreeTraffic", "notify profile refreshed");
    }
}
