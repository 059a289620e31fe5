/*
 * Fetches the slide page's feeds again when the network turns to mobile or Wi-Fi without free
 * traffic, and stops fetches still running once free traffic turns on. It registers on the event
 * bus only when FollowStateChecker is enabled, and records the active network type at that point.
 * A network event posts a switch runnable after 200 ms. The switch to mobile calls clearFeedCaches
 * and then updates networkType. clearFeedCaches asks the FetcherManager to fetch again for the
 * current photo, and its consumers call onFeedRefreshed or onProfileRefreshed. When the result
 * matches the pager's source, those methods push true to networkChangedSubject.
 */
package app.slideplay.feed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.Nullable;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.freetraffic.FreeTrafficManager;

import app.detail.fetcher.FetcherManager;
import app.detail.profile.ProfileFeedCache;
import app.feed.fetcher.FeedFetcher;
import app.follow.FollowStateChecker;
import app.home.feed.CachedFeedPage;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import app.kcard.KcardStatusEvent;
import app.retrofit.network.NetworkMonitor.MobileActivateEvent;
import app.retrofit.network.NetworkMonitor.NetworkUnavailableEvent;
import app.retrofit.network.NetworkMonitor.WifiActivateEvent;
import j.a.a.paging.PagedList;
import app.post.EventBusHelper;
import mvps.presenter.PresenterManager;
import app.text.StringBuilderHelper;
import app.utility.ThreadUtils;
import app.view.util.AppUtils;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.PublishSubject;

public class SlidePlayFreeTrafficPresenter extends PresenterManager implements InjectorProvider {
    @Inject
    @Nullable
    public SlidePlayViewPager viewPager;
    @Inject
    @Nullable
    public ProfileFeedCache profileFeedCache;
    /**
     * Holds the id that both clearFeedCaches and onKcardActivateEvent use to look up the
     * FetcherManager.
     */
    @Inject("SLIDE_PLAY_FETCHER_ID")
    public ValueHolder<String> fetcherIdProvider;
    /**
     * Receives true after a fetch started by clearFeedCaches returns for the source the pager
     * shows.
     */
    @Inject("SLIDE_PLAY_NETWORK_CHANGE_PHOTO_UPDATED_EVENT")
    public PublishSubject<Boolean> networkChangedSubject;
    @Inject("SLIDE_PLAY_PAGE_LIST")
    @Nullable
    public PagedList<?, QPhoto> photoList;

    /**
     * Set only in onCreate, and only when the checker is enabled; clearFeedCaches passes it to
     * each fetch.
     */
    public GifshowActivity activity;
    /**
     * 上一次监听到的手机网络状态
     */
    public int networkType = ConnectivityManager.TYPE_WIFI;
    /**
     * 是否需要在切换到移动网络后刷新一次数据
     */
    public boolean needRefreshFeed;
    /**
     * 上一次监听到的免流激活状态
     */
    public KcardStatusEvent.Status kcardStatus = KcardStatusEvent.Status.FAILED;

    @Override
    public void onBind() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate() {
        // When disabled, nothing registers, so none of the event handlers below are reached
        // through the bus, and networkType keeps its TYPE_WIFI default.
        if (!FollowStateChecker.isEnabled()) {
            return;
        }

        EventBusHelper.register(this);
        activity = (GifshowActivity) getActivity();
        // With no active network, networkInfo is null and the TYPE_WIFI default stands.
        NetworkInfo networkInfo = AppUtils.getActiveNetworkInfo(activity);
        if (networkInfo != null) {
            networkType = networkInfo.getType();
        }
    }

    /**
     * 记录更新的作品信息
     */
    public final String logPhotoUpdates(ImmutableMap<String, QPhoto> ids) {
        // Both paths return an empty string; the photos reach only the log.
        if (ids.isEmpty()) {
            return "";
        }

        for (Map.Entry<String, QPhoto> entry : ids.entrySet()) {
            // Each entry gets its own builder and log line, ending with the user name, photo id
            // and video URL, comma-separated inside brackets.
            StringBuilder newBuilder = new StringBuilder(64);
            newBuilder.append("[");
            QPhoto photo = StringBuilderHelper.appendAndGetEntryValue(newBuilder, entry.getKey(), ",", entry);
            newBuilder.append(photo.getUserName())
                    .append(",")
                    .append(photo.getPhotoId())
                    .append(",")
                    .append(photo.getVideoUrl())
                    .append("]");

            FollowStateChecker.log("monitor updatePhotoResponse: " + newBuilder.toString());
        }
        return "";
    }

    /**
     * feed 刷新完成的回调
     */
    public void onFeedRefreshed(ImmutableMap photoMap) throws Exception {
        FollowStateChecker.log("notify feed refreshed");
        logPhotoUpdates(photoMap);
        // Feed results signal only for source type 0, and profile results only for any other type.
        // For a pager with source type 0, a feed refresh pushes true and a profile refresh returns
        // early.
        if (viewPager == null || !isSlideSource()) {
            return;
        }
        networkChangedSubject.onNext(true);
    }

    public final boolean isSlideSource() {
        // Returns false when no pager was injected.
        return viewPager != null && viewPager.getSourceType() == 0;
    }

    /**
     * profile 刷新完成的回调
     */
    public void onProfileRefreshed(ImmutableMap photoMap) throws Exception {
        FollowStateChecker.log("notify profile refreshed");
        logPhotoUpdates(photoMap);
        if (viewPager == null || isSlideSource()) {
            return;
        }
        networkChangedSubject.onNext(true);
    }

    /**
     * networkType changes even when clearFeedCaches returns early, so later events compare against
     * the new type.
     */
    public void switchToMobileTraffic() {
        clearFeedCaches();
        networkType = ConnectivityManager.TYPE_MOBILE;
    }

    public void switchToWifiTraffic() {
        clearFeedCaches();
        networkType = ConnectivityManager.TYPE_WIFI;
    }

    @SuppressWarnings("unchecked")
    public final void clearFeedCaches() {
        if (viewPager == null) {
            return;
        }

        // With free traffic active, no fetch starts and no cache is cleared.
        if (FreeTrafficManager.Holder.INSTANCE.isActivated()) {
            return;
        }
        FetcherManager fetcherManager = FetcherManager.forFetcherId(this.fetcherIdProvider.get());
        QPhoto curPhoto = new QPhoto(viewPager.getCurrPhoto());
        if (fetcherManager != null) {
            // The result reaches onFeedRefreshed through FeedUpdateConsumer.
            fetcherManager.feedFetcher
                    .fetchFeed(activity, curPhoto, new FeedUpdateConsumer(this), null);
            // The profile is fetched only when the pager is not a slide source, which matches the
            // check in onProfileRefreshed.
            if (!isSlideSource()) {
                fetcherManager.profileFetcher
                        .fetchFeed(activity, curPhoto, new ProfileUpdateConsumer(this), null);
            }
        }
        // Only a CachedFeedPage has its refresh disabled; any other page list is left as it is.
        if (photoList instanceof CachedFeedPage) {
            ((CachedFeedPage) photoList).disableRefresh();
            FollowStateChecker.log("clear preload cache");
        }

        if (profileFeedCache != null) {
            profileFeedCache.cacheMap.clear();
            FollowStateChecker.log("clear profile feed cache");
            // The extra clearCache call runs only for a slide source; the map is cleared for every
            // source.
            if (isSlideSource()) {
                profileFeedCache.clearCache(null, true);
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
    }

    @Override
    public Object getObjectByTag(String name) {
        if (name.equals("injector")) {
            return new FreeTrafficInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String name) {
        Map<Class, Object> hashMap = new HashMap<>();
        if (name.equals("injector")) {
            hashMap.put(SlidePlayFreeTrafficPresenter.class, new FreeTrafficInjector());
        } else {
            hashMap.put(SlidePlayFreeTrafficPresenter.class, null);
        }
        return hashMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkUnavailableEvent event) {
        FollowStateChecker.log("network unAvailable");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKcardActivateEvent(KcardStatusEvent event) {
        // On success, any fetch that is still updating is flagged as cancelled; a fetcher that is
        // idle is left as it is.
        if (event.status == KcardStatusEvent.Status.SUCCESS) {
            FollowStateChecker.log("change to free traffic");
            FetcherManager fetcherManager = FetcherManager.forFetcherId(this.fetcherIdProvider.get());

            QPhoto curPhoto = viewPager != null ? new QPhoto(viewPager.getCurrPhoto()) : null;
            if (fetcherManager != null) {
                FeedFetcher feedFetcher = fetcherManager.feedFetcher;
                FollowStateChecker.debug("cancelUpdateFeed");
                if (feedFetcher.updating) {
                    feedFetcher.updateCancelled = true;
                }
                if (!isSlideSource()) {
                    FeedFetcher profileFetcher = fetcherManager.profileFetcher;
                    FollowStateChecker.debug("cancelUpdateFeed");
                    if (profileFetcher.updating) {
                        profileFetcher.updateCancelled = true;
                    }
                }
            }

        } else if (kcardStatus != event.status && !needRefreshFeed) {
            // A non-success status that differs from the last one sets the flag once. The next
            // mobile event then fetches again even if networkType is already TYPE_MOBILE. For
            // example, FAILED repeated after the initial FAILED sets nothing.
            FollowStateChecker.log("change to free traffic, need refresh Feed later");
            needRefreshFeed = true;
        }
        // Recorded in every branch, so the next comparison uses the latest status.
        kcardStatus = event.status;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileActivateEvent(MobileActivateEvent event) {
        FollowStateChecker.log("change to mobile, mNeedRefreshFeedAfter4GAvailable = " + needRefreshFeed);
        // networkType changes only when the runnable runs, so a second mobile event within the 200
        // ms delay passes this check again.
        if (needRefreshFeed || networkType != ConnectivityManager.TYPE_MOBILE) {
            needRefreshFeed = false;
            FollowStateChecker.log("change to mobile");
            ThreadUtils.mainHandler.postDelayed(new MobileSwitchRunnable(this), 200);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiActivateEvent(WifiActivateEvent event) {
        // No flag is checked on this path; only the last recorded network type decides.
        if (networkType != ConnectivityManager.TYPE_WIFI) {
            FollowStateChecker.log("change to wifi");
            ThreadUtils.mainHandler.postDelayed(new WifiSwitchRunnable(this), 200);
        }
    }
}
