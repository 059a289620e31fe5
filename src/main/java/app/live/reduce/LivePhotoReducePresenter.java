/*
 * Handles reduce feedback on live feeds in the slide-play pager. A LivePhotoReduceEvent for this
 * stream may be logged, then a LiveReduceRunnable is posted after 2000 ms, with a message, when
 * the pager holds a single feed, or after 200 ms otherwise. A blocked PhotoBlockEvent in slide
 * play either posts a PhotoReduceRunnable or sets pendingShow, which onLiveFeedReady later turns
 * into a feed removal. onPhotoReduceAction removes the matching feed, and onReduceDecision either
 * quits the live or removes the current feed. Bind attaches to the audience bus, fetcher and
 * pager; unbind detaches them and cancels posted runnables.
 */
package app.live.reduce;

import androidx.annotation.Nullable;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.live.basic.model.LiveStreamFeedWrapper;
import com.kwai.library.widget.viewpager.VerticalViewPager;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.entity.QPhoto;

import app.post.ResourceHelper;
import app.home.permission.ViewInflater;
import app.detail.photo.fetcher.SlidePlayFetcher;
import app.log.ClientLogger;
import app.utility.StringUtils2;
import app.utility.ThreadUtils;
import app.live.core.basic.feature.slide.play.feed.LiveInfoProvider;
import app.live.core.basic.feature.quit.QuitLiveParams$QuitReason;
import app.live.core.basic.feature.quit.QuitLiveHelper$QuitService;
import app.live.core.basic.feature.close.LiveCloseLogger$CloseReason;
import app.live.audience.eventbus.LiveAudienceEventBusService;
import app.live.player.LivePlayer;
import app.feed.util.FeedInfo;
import app.photo.event.PhotoBlockEvent;
import app.platform.main.event.LivePhotoReduceEvent;
import app.detail.adapter.SlidePlayPagerAdapter;
import app.live.core.client.base.context.LiveContext;
import app.live.core.basic.feature.log.slide.FeedLogger;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePhotoReducePresenter extends PresenterManager implements InjectorProvider {
    @Inject
    public LiveContext liveStreamContext;
    @Inject("LIVE_AUDIENCE_EVENT_BUS_SERVICE")
    public LiveAudienceEventBusService audienceEventBus;
    @Inject
    @Nullable
    public LiveInfoProvider liveInfoProvider;
    @Inject("LIVE_QUIT_LIVE_SERVICE")
    public QuitLiveHelper$QuitService<QuitLiveParams$QuitReason> quitLiveService;
    @Inject("SLIDE_PLAY_FETCHER_ID")
    @Nullable
    public String fetcherId;
    @Inject("LIVE_PLAYER_CONTROLLER")
    public LivePlayer playerController;
    /**
     * Set only under PhotoDetailActivity; while null, the pager steps below are skipped.
     */
    @Nullable
    public SlidePlayViewPager slidePlayPager;
    @Provider("LIVE_SLIDE_REDUCE_SERVICE")
    public final SlideReduceService slideReduceService = new SlideReduceServiceImpl(this);
    /**
     * Looked up by fetcherId on bind; onPhotoReduceAction does nothing while it or its item list
     * is null.
     */
    @Nullable
    public SlidePlayFetcher reduceHelper;
    /**
     * Set when a blocked id matches this stream but the deferred path is unavailable; consumed by
     * onLiveFeedReady.
     */
    public boolean pendingShow = false;

    @Override
    public void onBind() {
        this.audienceEventBus.register(this);
        this.reduceHelper = SlidePlayFetcher.get(this.fetcherId);
        if ((getActivity() instanceof PhotoDetailActivity))
            this.slidePlayPager = ((PhotoDetailActivity)getActivity()).getSlidePlayViewPager();
    }

    @Override
    public void onUnbind() {
        this.audienceEventBus.unregister(this);
        this.reduceHelper = null;
        this.slidePlayPager = null;
        // Cancels every runnable posted with this presenter as token, so none run after unbind.
        ThreadUtils.removeCallbacks(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePhotoReduceEventReceived(LivePhotoReduceEvent event) {
        // Ignores events for other streams; event.liveStreamId must be non-null or this throws.
        if (!event.liveStreamId.equals(this.liveStreamContext.photo.getLiveStreamId()))
            return;
        if (ViewInflater.shouldLog(event.reason)) {
            ClientContent.LiveStreamPackage liveStreamPackage = this.liveStreamContext.liveInfo.getLiveStreamPackage();
            String sessionId = FeedLogger.getSessionId(getActivity());
            String reason = event.reason;
            ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
            elementPackage.action2 = "NEGATIVE_DIALOG_ITEM";
            // Reason "11" is logged as reducing the author; any other reason is logged as reducing
            // the live.
            if (StringUtils2.isEqual((CharSequence) reason, (CharSequence) "11")) {
                elementPackage.params = FeedLogger.buildParams("negative_type", "reduce_author");
            } else {
                elementPackage.params = FeedLogger.buildParams("negative_type", "reduce_live");
            }
            // A null package is still logged, just without the session id.
            if (liveStreamPackage != null)
                liveStreamPackage.aggregationSessionId = sessionId;
            ClientContent.ContentPackage contentPackage = new ClientContent.ContentPackage();
            contentPackage.liveStreamPackage = liveStreamPackage;
            ClientLogger.logEvent(1, elementPackage, contentPackage);
        }
        // True only when the pager exists and its feed list holds exactly one feed: a count of 1
        // shows the message and waits 2000 ms, while a count of 3 or a null pager waits 200 ms.
        boolean bool = (this.slidePlayPager != null && this.slidePlayPager.getFeedPageList().getCount() == 1);
        if (bool)
            CommonUtils.showMessage((CharSequence) ResourceHelper.getString(2131690699));
        ThreadUtils.postDelayed(new LiveReduceRunnable(this, bool), this, bool ? 2000L : 200L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoReduceEventReceived(PhotoBlockEvent event) {
        // Acts only on blocked events that carry an id, and only in slide play.
        if (!event.blocked || !this.liveStreamContext.isSlidePlay || event.id == null)
            return;
        // With a supported activity and a current feed, the reduce is deferred 200 ms under this
        // token so unbind can cancel it.
        if (FeedLogger.isSupported(getActivity()) && this.liveInfoProvider != null && this.liveInfoProvider.getCurrentFeed() != null) {
            ThreadUtils.postDelayed(new PhotoReduceRunnable(this, event), this, 200L);
        } else {
            // Otherwise a removal is remembered only for this stream's own id, to run once the
            // feed is ready.
            if (event.id.equals(this.liveStreamContext.photo.getLiveStreamId()))
                this.pendingShow = true;
        }
    }

    public void onLiveFeedReady(LiveStreamFeedWrapper wrapper) {
        // pendingShow is cleared even when the pager or wrapper is null, in which case nothing is
        // posted.
        if (this.pendingShow && this.liveStreamContext.isSlidePlay) {
            this.pendingShow = false;
            if (this.slidePlayPager != null && wrapper != null)
                this.slidePlayPager.post(new ShowEntityRunnable(this.slidePlayPager, wrapper));
        }
    }

    public void onPhotoReduceAction(PhotoBlockEvent event) {
        QPhoto photo;
        if (this.slidePlayPager == null)
            return;
        if (this.reduceHelper == null || this.reduceHelper.pageList.getItems() == null)
            return;
        Iterator iterator = this.reduceHelper.pageList.getItems().iterator();
        // Linear search of the fetcher's items for the photo whose entity id equals event.id; when
        // nothing matches, the loop exits with photo null.
        do {
            if (!iterator.hasNext()) {
                photo = null;
                break;
            }
            photo = (QPhoto)iterator.next();
        } while (!event.id.equals(FeedInfo.getId(photo.mEntity)));
        if (photo == null)
            return;
        int clearPending = 0;
        // The adapter's pending item is cleared only when the removed feed is both the provider's
        // current feed and this stream, and the adapter is a SlidePlayPagerAdapter.
        if (event.id.equals(FeedInfo.getId(this.liveInfoProvider.getCurrentFeed())) && event.id
                .equals(this.liveStreamContext.photo.getLiveStreamId()) && (Object) ((VerticalViewPager)this.slidePlayPager).getAdapter() instanceof SlidePlayPagerAdapter)
            clearPending = 1;
        this.slidePlayPager.removeFeed(photo.mEntity,  true);
        // Clearing happens after removeFeed, so the removal completes before the pending item is
        // dropped.
        if (clearPending != 0) {
            ((SlidePlayPagerAdapter)(Object)((VerticalViewPager)this.slidePlayPager).getAdapter()).pendingItem = null;
        }
    }

    /**
     * Sets the player's release reason before finishing the activity, skipping that when no player
     * is injected; always returns 1.
     */
    public int finishLive() {
        if (this.playerController != null)
            this.playerController.setPlayerReleaseReason(1);
        getActivity().finish();
        return 1;
    }

    /**
     * The quit callback and close reason are set before quit() so that this quit uses them; false
     * removes this stream's feed from the pager when one exists.
     */
    public void onReduceDecision(boolean closeLive) {
        if (closeLive) {
            this.quitLiveService.setQuitCallback(new QuitCallback(this), QuitLiveParams$QuitReason.CLOSE_BY_FEEDBACK_DELETE_ALL_DATA);
            this.quitLiveService.setCloseReason(LiveCloseLogger$CloseReason.NO_DATA_AFTER_REDUCE);
            this.quitLiveService.quit();
        } else if (this.slidePlayPager != null) {
            this.slidePlayPager.removeFeed(this.liveStreamContext.photo.mEntity,  false);
        }
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Object, Object> map = new HashMap<>();
        if (tag.equals("injector")) {
            map.put(LivePhotoReducePresenter.class, new LivePhotoReduceInjector());
        } else if (tag.equals("provider")) {
            map.put(LivePhotoReducePresenter.class, new LivePhotoReduceAccessor());
        } else {
            map.put(LivePhotoReducePresenter.class, null);
        }
        return (Map)map;
    }

    @Override
    public Object getObjectByTag(String tag) {
        Object object = null;
        if (tag.equals("injector")) {
            object = new LivePhotoReduceInjector();
        } else if (tag.equals("provider")) {
            object = new LivePhotoReduceAccessor();
        }
        return object;
    }

    /**
     * Removes the wrapper's feed with the same false flag that onReduceDecision uses for the
     * current stream.
     */
    public static void showEntity(SlidePlayViewPager pager, LiveStreamFeedWrapper wrapper) {
        pager.removeFeed(wrapper.mEntity,  false);
    }
}
