/*
 * Feeds rerank statistics from the slide page into the StatLogger given at construction. On bind
 * it hooks the data-fetcher init stream, the feed callbacks and the event bus helper. It then logs
 * the current photo on login and logout, turns played photos into user features, and writes each
 * feed's cached share into its rank features. Play and cache updates are dropped unless the
 * pager's source type is 0. The injected fragment, viewPager, feedCallbacks and fetcherInitSubject
 * must be set before onBind, which reads them all.
 */
package app.slideplay.feed;

import com.kuaishou.client.log.stat.packages.nano.ClientStat;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.video.cache.AwesomeCache;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.entity.QPhoto;

import app.event.LocalTabHideEvent;
import app.event.LogoutEvent;
import app.detail.FeedCallbacks;
import app.detail.fetcher.FetcherManager;
import app.feed.util.FeedInfo;
import app.home.slide.ThanosSlidePlayFragment;
import app.inject.InjectorProvider;
import app.post.EventBusHelper;
import mvps.presenter.PresenterManager;
import app.rerank.StatLogger;
import app.rerank.cache.RankFeatureCache;
import app.rerank.feature.FeatureEvent;
import app.rerank.feature.UserFeatureClient;
import app.core.utility.Logger;
import app.utility.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.PublishSubject;

public class SlidePlayStatPresenter extends PresenterManager implements InjectorProvider {
    public final StatLogger statLogger;
    @Inject("FRAGMENT")
    public ThanosSlidePlayFragment fragment;
    @Inject
    public FeedCallbacks feedCallbacks;

    @Inject
    public SlidePlayViewPager viewPager;

    @Inject("DETAIL_DATA_FETCHER_INIT_EVENT")
    public PublishSubject<String> fetcherInitSubject;
    /**
     * onBind creates this from the fragment's activity, and while it is null onPhotoPlayed skips
     * the feature step.
     */
    public UserFeatureClient userFeatureClient;

    public SlidePlayStatPresenter(StatLogger statLogger) {
        this.statLogger = statLogger;
    }

    @Override
    public void onBind() {
        EventBusHelper.register(this);
        userFeatureClient = UserFeatureClient.Factory.create(this.fragment.getActivity());
        // Each emitted fetcher id reaches a FetcherInitConsumer bound to this presenter, and the
        // subscription is held in disposables.
        disposables.add(fetcherInitSubject.subscribe(new FetcherInitConsumer(this)));
        // These tune the pager with a prefetch threshold of 3 and an off-screen page limit of 1.
        viewPager.setPollUpPrefetchThreshold(3);
        viewPager.setOffscreenPageLimit(1);
        // These replace any listeners already on the shared callbacks, so the presenter bound last
        // wins.
        feedCallbacks.refreshListener = new OnRefreshCallback(this);
        feedCallbacks.loadListener = new OnLoadCallback(this);
        feedCallbacks.itemListener = new FeedCacheListener(this);
    }

    @Override
    public void onUnbind() {
        // Only the bus registration is released, and the callback listeners set in onBind stay in
        // place.
        EventBusHelper.unregister(this);
    }

    @Override
    public Object getObjectByTag(String name) {
        if (name.equals("injector")) {
            return new SlidePlayStatInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String name) {
        Map<Class, Object> hashMap = new HashMap<>();
        if (name.equals("injector")) {
            hashMap.put(SlidePlayStatPresenter.class, new SlidePlayStatInjector());
        } else {
            hashMap.put(SlidePlayStatPresenter.class, null);
        }
        return hashMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent event) {
        Logger.info("RTF", "on login " + event.state);
        BaseFeed photo = viewPager.getCurrPhoto();
        statLogger.logFeed(photo, "login");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        Logger.info("RTF", "on logout " + event.loggedIn);
        // Only a logout, with loggedIn false, is logged, and a logged-in notice here is ignored.
        if (!event.loggedIn) {
            BaseFeed photo = viewPager.getCurrPhoto();
            statLogger.logFeed(photo, "logout");
        }
    }

    public void postPhotoPlayed(QPhoto photo, ClientStat.VideoStatEvent event) {
        // This hands the work to a background thread and returns at once.
        ThreadUtils.runOnBackground(new PhotoPlayedRunnable(this, photo, event));
    }

    public void onPhotoPlayed(QPhoto photo, ClientStat.VideoStatEvent event) {
        // Source type 0 is the only one tracked, and any other returns before logging.
        if (viewPager.getSourceType() != 0) {
            return;
        }

        Logger.debug("RTF", "onPhotoPlayed " + photo.getPhotoId());

        if (userFeatureClient != null) {
            Logger.debug("RTF", "add userFeature for rerank");
            FeatureEvent featureEvent = new FeatureEvent(photo.mEntity, event);
            userFeatureClient.addFeature(statLogger.getSessionId(),
                    "user_feature", featureEvent);
            // The logger is flushed right after each added feature rather than batched.
            statLogger.flush();
        }
    }

    public void prefetchPhoto(String fetcherId) throws Exception {
        FetcherManager fetcherManager = FetcherManager.forFetcherId(fetcherId);
        // The method declares Exception, so callers must handle a failed lookup or attach.
        statLogger.attach(fragment.getActivity(), fetcherManager);
    }

    public void updateCachedPercent(int position, BaseFeed feed) {
        if (viewPager.getSourceType() != 0) {
            return;
        }

        // The cache value is treated as a percentage and scaled to a 0 to 1 fraction, so 45
        // becomes 0.45f.
        float cachePercent = (float) AwesomeCache.getCachedPercentForKey(FeedInfo.getCacheKey(feed)) / 100.0f;
        FeedInfo.getFeedInfo(feed).getRankFeatures().cachedPercent = cachePercent;

        RankFeatureCache featureCache = statLogger.rankCache;
        // With no rank cache on the logger, the fraction is still stored on the feed but the feed
        // is not added to any cache.
        if (featureCache != null) {
            featureCache.addFeed(feed);
        }
    }

    public void logFeedLoaded(BaseFeed feed) {
        statLogger.logFeed(feed, "loaded");
    }
}
