/*
 * Routes playback and paging events from the featured slide pager to a PlayHandler and a
 * RerankClient. onBind wires it all: it joins the event bus, builds the rerank client from the
 * fragment's activity, subscribes to the fetcher-init subject so the handler is set up from a
 * parsed source string, tunes the pager, and installs play start, stop and pause callbacks on the
 * shared UserInfoHolder. Play and render work runs only when the pager's source type is 0; it adds
 * user features and dispatches feeds with their cached share. A LocalTabHideEvent or a non-silent
 * LogoutEvent reports the current photo with a login or logout tag.
 */
package app.featured.page.play;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kuaishou.client.log.stat.packages.nano.ClientStat;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.video.cache.AwesomeCache;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.entity.QPhoto;

import app.event.LocalTabHideEvent;
import app.event.LogoutEvent;
import app.detail.UserInfoHolder;
import app.detail.slide.FetcherInitParser;
import app.page.tab.BaseFragment;
import app.post.EventBusHelper;
import app.core.utility.Logger;
import app.utility.ThreadUtils;
import app.feed.util.FeedInfo;
import framework.rerank.PlayHandler;
import framework.rerank.client.RerankClient;
import framework.rerank.client.RerankClientFactory;
import framework.rerank.client.UserFeature;
import framework.rerank.dispatch.FeedDispatcher;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.subjects.PublishSubject;

public class PlayEventPresenter extends PresenterManager implements InjectorProvider {

    @Inject("DETAIL_DATA_FETCHER_INIT_EVENT")
    public PublishSubject<String> fetcherInitSubject;
    @Inject("FRAGMENT")
    public BaseFragment fragmentHolder;

    @Inject
    public SlidePlayViewPager featuredViewPager;
    @Inject
    public UserInfoHolder userInfoHolder;

    /**
     * Given by the constructor and used by every path here for its session key, dispatcher, flush
     * and report calls.
     */
    public final PlayHandler playHandler;
    /**
     * Set in onBind; onPhotoPlayed skips feature collection while it is null.
     */
    public RerankClient rerankClient;

    public PlayEventPresenter(PlayHandler playHandler) {
        this.playHandler = playHandler;
    }

    @Override
    public void onBind() {
        EventBusHelper.register(this);

        // getActivity returns null while the fragment is not attached, and that null goes to the
        // factory.
        FragmentActivity activity = ((Fragment)this.fragmentHolder).getActivity();
        this.rerankClient = RerankClientFactory.create(activity);

        this.disposables.add(this.fetcherInitSubject
                .subscribe(new FetcherInitConsumer(this)));

        featuredViewPager.setPollUpPrefetchThreshold(3);
        featuredViewPager.setOffscreenPageLimit(1);

        // These replace any callbacks the shared holder already held with ones bound to this
        // presenter.
        this.userInfoHolder.playStartCallback = new PlayStartCallback(this);
        this.userInfoHolder.playStopCallback = new PlayStopCallback(this);
        this.userInfoHolder.playPauseCallback = new PlayPauseCallback(this);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
    }

    public void onPhotoPlayed(QPhoto photo, ClientStat.VideoStatEvent videoStat) {

        // Other source types log nothing and add no feature.
        if (this.featuredViewPager.getSourceType() == 0) {
            Logger.verbose("RTF", (new StringBuilder("onPhotoPlayed ")).append(photo.getPhotoId()).toString());
            if (this.rerankClient != null) {
                Logger.verbose("RTF", "add userFeature for rerank");
                UserFeature userFeature = new UserFeature(photo.mEntity, videoStat);
                // The feature is stored under the handler's current session key, and flush follows
                // every added feature.
                this.rerankClient.addFeature(this.playHandler.getSessionKey(), "user_feature", userFeature);
                this.playHandler.flush();
            }
        }
    }

    public void postPhotoPlayed(QPhoto photo, ClientStat.VideoStatEvent videoStat) {
        // Wraps the photo and its stats in a PhotoPlayedTask and posts it through ThreadUtils
        // instead of running it on the caller's stack.
        ThreadUtils.post(new PhotoPlayedTask(this, photo, videoStat));
    }

    public void onFetcherInit(String sourceStr) throws Exception {
        // The source string is parsed before init; a parse failure passes out through the declared
        // Exception.
        this.playHandler.init(((Fragment)this.fragmentHolder).getActivity(), FetcherInitParser.parse(sourceStr));
    }

    public void onPageRendered(int position, BaseFeed feed) {

        if (this.featuredViewPager.getSourceType() == 0) {
            String key = FeedInfo.getCacheKey(feed);
            // The percentage becomes a ratio, so for example 40 gives 0.4F.
            float cachedRatio = AwesomeCache.getCachedPercentForKey(key) / 100.0F;
            // Stored in the feed's rank features before dispatch, so the dispatcher sees the
            // value.
            FeedInfo.getCommonMeta(feed).getRankFeatures().cachedPercent = cachedRatio;
            FeedDispatcher dispatcher = this.playHandler.dispatcher;
            // With no dispatcher the feed still keeps its cached ratio but is not dispatched.
            if (dispatcher != null) {
                dispatcher.dispatch(feed);
            }
        }
    }

    public void onFeedLoaded(BaseFeed feed) {
        this.playHandler.report(feed, "loaded");
    }

    @Override
    public Object getObjectByTag(String key) {
        // A null key throws NullPointerException here.
        if (key.equals("injector")) {
            return new PlayEventInjector();
        }

        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String key) {
        // Any key other than "injector" still gives a one-entry map from this class to null.
        HashMap result = new HashMap();
        if (key.equals("injector")) {
            result.put(PlayEventPresenter.class, new PlayEventInjector());
        } else {
            result.put(PlayEventPresenter.class, null);
        }
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalTabHideEvent event) {
        Logger.info("RTF", (new StringBuilder("nasa on login ")).append(event.status).toString());
        BaseFeed feed = this.featuredViewPager.getCurrPhoto();
        this.playHandler.report(feed, "login");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        Logger.info("RTF", (new StringBuilder("nasa on logout ")).append(event.silent).toString());
        // Silent logouts are logged but not reported.
        if (!event.silent) {
            BaseFeed feed = this.featuredViewPager.getCurrPhoto();
            this.playHandler.report(feed, "logout");
        }
    }
}
