/*
 * Records on the photo detail logger which actions the user took on the shown photo, and reports
 * the app launch trace once per process. Blocking, negative feedback, sharing, download,
 * take-same, comment-update and comment-panel events arrive on the default event bus. Each is
 * filtered to the bound photo before a flag is set. Other signals come through a configuration
 * subject, an attach listener, a player info listener, a comment-helper listener and the comment
 * global action stream. onUnbind detaches the bus registrations and listeners that onBind added,
 * so the two must stay paired.
 */
package app.detail.comment3;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.video.player.IMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.LaunchTracker;
import com.yxcorp.gifshow.comment.pagelist.CommentPageList;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.PhotoDetailLogger;

import app.post.FeedTrackHelper;
import app.feed.util.FeedInfo;
import app.detail.touch.CommentEvent;
import app.page.tab.BaseFragment;
import app.page.tab.RecyclerFragment;
import app.singleton.SingletonRegistry;
import app.photo.event.PhotoBlockEvent;
import app.detail.player.PlayerHolder;
import app.detail.attach.DetailAttachListener;
import app.social.event.BlockEvent;
import app.negative.NegativeEvent;
import app.social.event.ShareEvent;
import app.comment.CommentGlobalAction;
import app.comment.CommentHelper;
import app.comment.context.CommentContext;
import app.utility.StringUtils2;
import app.photo.action.PhotoDownloadEvent;
import app.record.shoot.event.PhotoTakeSameEvent;
import feed.event.PhotoEventRegistry;
import detail.comment.panel.CommentPanelEvent;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.internal.functions.Functions;
import org.greenrobot.eventbus.EventBus;

public class DetailEventPresenter extends PresenterManager implements InjectorProvider {
    // The launch trace is reported only once per process
    public static boolean launchReported;

    public final Runnable delayedTask = new DelayedTask(this);

    @Inject("DETAIL_LOGGER")
    public ValueHolder<PhotoDetailLogger> detailLogger;

    @Inject("DETAIL_FRAGMENT")
    public BaseFragment detailFragment;

    @Inject
    public PlayerHolder playerHolder;

    @Inject
    public QPhoto photo;

    @Inject
    public CommentContext commentPageProvider;

    @Inject("COMMENT_GLOBAL_ACTION")
    public CommentGlobalAction commentGlobalAction;

    @Inject("COMMENT_HELPER")
    public CommentHelper commentHelper;

    @Inject("DETAIL_ON_CONFIGURATION_CHANGED_EVENT")
    public PublishSubject<Boolean> configChangedSubject;

    @Override
    public Object getObjectByTag(String name) {
        // Hands out a new injector only for the tag "injector"; other tags yield null.
        if (name.equals("injector")) {
            return new DetailEventInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String name) {
        // Always returns a one-entry map keyed by this presenter class, with an injector or null
        // as the value.
        Map map = new HashMap();
        if (name.equals("injector")) {
            map.put(DetailEventPresenter.class, new DetailEventInjector());
        } else {
            map.put(DetailEventPresenter.class, null);
        }
        return map;
    }

    @Override
    public void onBind() {
        // The launch trace is attempted first, before any listener is attached.
        fetchLaunchTrace();
        this.disposables.add(this.configChangedSubject.subscribe(new ConfigChangedConsumer(this)));
        // Matched by unregister in onUnbind; registering again without unbinding would make
        // EventBus throw, because the subscriber is already registered.
        EventBus.getDefault().register(this);
        this.attachListeners.add(this.attachListener);
        // Also registers with the photo event registry singleton, which onUnbind unregisters.
        SingletonRegistry.get(PhotoEventRegistry.class).register(this);

        // Requires a player to exist at bind time; the same listener instance is removed in
        // onUnbind.
        playerHolder.getPlayer().addOnInfoListener(infoListener);
        commentHelper.listeners.add(this.commentActionListener);
        // Errors from the global comment action stream are dropped by the empty consumer.
        this.disposables.add(commentGlobalAction.subscribe(new CommentGlobalConsumer(this), Functions.emptyConsumer()));
    }

    @Override
    public void onUnbind() {
        // Rx subscriptions held in disposables are not touched here, only the registrations and
        // listeners.
        EventBus.getDefault().unregister(this);
        SingletonRegistry.get(PhotoEventRegistry.class).unregister(this);
        commentHelper.listeners.remove(this.commentActionListener);
        this.attachListeners.remove(this.attachListener);
        playerHolder.getPlayer().removeOnInfoListener(infoListener);
    }

    private void fetchLaunchTrace() {
        // The static flag is set before the tracker lookup, so the trace is tried at most once per
        // process, even when no tracker is registered.
        if (!launchReported) {
            launchReported = true;
            LaunchTracker launchTracker = SingletonRegistry.get(LaunchTracker.class);
            if (launchTracker != null) {
                // Logs the trace against the detail fragment, together with the page info derived
                // from that same fragment.
                launchTracker.getLaunchTrace().logTrace(this.detailFragment, FeedTrackHelper.getPageInfo(this.detailFragment));
            }
        }
    }

    /**
     * Field-held so that onUnbind removes from the injected attach list the same instance that
     * onBind added.
     */
    public final DetailAttachListener attachListener = new AttachListener(this);

    public void logPlayerAttached() {
        // Logs at most once per presenter. The flag is set only after a successful log, so a
        // missing logger defers it to a later call, and nothing in this class clears it.
        if (this.detailLogger.get() != null && !this.playerAttachLogged) {
            this.detailLogger.get().logPlayerAttached(this.detailFragment);
            this.playerAttachLogged = true;
        }
    }

    public boolean playerAttachLogged;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlocked(BlockEvent event) {
        // Feeds are matched with equals against the photo's entity, and events for other feeds are
        // ignored.
        if (this.photo.getEntity().equals(event.feed)) {
            this.detailLogger.get().setIsClickAddBlacklist(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNegative(NegativeEvent event) {
        if (this.photo.getEntity().equals(event.feed)) {
            this.detailLogger.get().setIsClickNegativePhoto(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShared(ShareEvent event) {
        if (this.photo.getEntity().equals(event.feed)) {
            // Sharing is recorded on the feed's rank features rather than on the logger.
            FeedInfo.getFeedMeta(event.feed).getRankFeatures().shared = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoDownloadEvent event) {
        // Download and block events carry only an id, so these compare ids; a download is flagged
        // only when the event says it was clicked.
        if (this.photo.getEntity().getId().equals(event.photoId)) {
            if (event.clicked) {
                this.detailLogger.get().setIsClickDownloadPhoto(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoTakeSameEvent event) {
        if (this.photo.getEntity().equals(event.feed)) {
            // Type 1 marks take-same-frame and type 2 marks take-same-style; any other type is
            // ignored.
            int i = event.type;
            if (i == 1) {
                this.detailLogger.get().setIsClickTakeSameFrame(true);
            } else if (i == 2) {
                this.detailLogger.get().setIsClickTakeSameStyle(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoBlockEvent event) {
        if (this.photo.getEntity().getId().equals(event.photoId)) {
            // Shares the negative-photo flag with onNegative, so either event sets it.
            this.detailLogger.get().setIsClickNegativePhoto(true);
        }
    }

    /**
     * Reached through the comment global action stream rather than the bus, and sets the same copy
     * flag that a later comment panel event overwrites.
     */
    public void onCommentCopied(CommentGlobalAction.CommentCopyEvent event) throws Exception {
        if (this.photo.equals(event.photo)) {
            this.detailLogger.get().setIsCopyComment(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent event) {
        // Without an activity there is no hash to compare, so the event is dropped.
        if (getActivity() == null) {
            return;
        }
        // All four conditions must hold: the same activity by hash code, an UPDATE event, an equal
        // photo and a present logger.
        if (getActivity().hashCode() == event.activityHash && CommentEvent.CommentEventType.UPDATE == event.type && this.photo.equals(event.photo) && this.detailLogger.get() != null) {
            // Assumes the injected comment context is a RecyclerFragment whose page list is a
            // CommentPageList; any other type throws ClassCastException here.
            this.detailLogger.get().setHiddenCommentCnt(((CommentPageList) ((RecyclerFragment) this.commentPageProvider).pageList).hiddenCommentCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentPanelEvent event) {
        // Matches by photo id text, with both ids passed to StringUtils2.isEqual as CharSequence.
        if (this.detailLogger.get() != null && StringUtils2.isEqual((CharSequence) this.photo.getEntity().getId(), (CharSequence) event.photo.getId())) {
            // Copies all four values from the event, so a false in the event clears a flag set
            // earlier, such as the copy flag from onCommentCopied.
            this.detailLogger.get().setHiddenCommentCnt(event.hiddenCommentCount);
            this.detailLogger.get().setIsAtFriendInComment(event.atFriend);
            this.detailLogger.get().setIsCommented(event.commented);
            this.detailLogger.get().setIsCopyComment(event.copied);
        }
    }

    /**
     * Field-held so that the same listener object is added to and removed from the player.
     */
    public final IMediaPlayer.OnInfoListener infoListener = new PlayerInfoListener(this);

    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;

    /**
     * Kept in a field so onUnbind can remove the exact instance from the helper's listeners.
     */
    public final CommentHelper.CommentActionListener commentActionListener = new CommentCopyListener(this);

    /**
     * Only true sets the horizontal-play flag; false leaves whatever was recorded, so this method
     * never turns the flag back off.
     */
    public final void applyHorizontalScreen(boolean screen) {
        if (screen) {
            this.detailLogger.get().setIsHorizontalScreenPlay(true);
        }
    }
}
