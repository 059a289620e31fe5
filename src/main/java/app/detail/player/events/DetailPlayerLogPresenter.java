/*
 * Records viewer actions on one detail page into the injected detail logger as flags and counts,
 * and marks the launch trace once per process. onBind wires the inputs: Rx subscriptions for
 * configuration changes, process events and comment copies, registration on the global EventBus
 * and the operation event bus, player seek-complete and info listeners, and the comment helper's
 * listener list. onUnbind undoes the bus registrations and listener additions, while the Rx
 * subscriptions are collected in disposables. Each bus handler first checks that the event
 * concerns the bound photo. updateSeekDirection compares the player against lastPosition, where -1
 * means unset.
 */
package app.detail.player.events;

import androidx.annotation.Nullable;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.video.player.IMediaPlayer;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.LaunchTracker;
import com.yxcorp.gifshow.comment.pagelist.CommentPageList;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.PhotoDetailLogger;

import app.post.FeedTrackHelper;
import app.comment.CommentGlobalAction;
import app.comment.CommentHelper;
import app.detail.CommentPageHolder;
import app.detail.player.PlayerHolder;
import app.detail.touch.CommentEvent;
import app.feed.event.DetailProcessEvent;
import app.feed.util.FeedInfo;
import app.social.event.BlockEvent;
import app.negative.NegativeEvent;
import app.social.event.ShareEvent;
import app.page.tab.BaseFragment;
import app.photo.event.PhotoBlockEvent;
import app.photo.action.PhotoDownloadEvent;
import app.record.shoot.event.PhotoTakeSameEvent;
import app.singleton.SingletonRegistry;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;
import lib.feed.operation.OperationEventBus;
import lib.feed.operation.event.OperationEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.PublishSubject;

public class DetailPlayerLogPresenter extends PresenterManager implements InjectorProvider {
    /**
     * Static, so it is shared by every instance in the process: once one bind has marked the
     * detail start, later binds skip it, even for other photos.
     */
    public static boolean hasTrackedLaunch = false;
    @Inject("DETAIL_FRAGMENT")
    public BaseFragment detailFragment;
    @Inject
    public CommentPageHolder commentPageHolder;
    @Inject("COMMENT_HELPER")
    public CommentHelper commentHelper;
    @Inject("DETAIL_LOGGER")
    public PhotoDetailLogger logger;
    @Inject
    public QPhoto photo;
    @Inject
    public PlayerHolder playerHolder;
    @Inject
    public PhotoDetailParam detailParam;
    @Nullable
    @Inject("DETAIL_PROCESS_EVENT")
    public PublishSubject<DetailProcessEvent> processEvents;
    @Inject("COMMENT_GLOBAL_ACTION")
    public CommentGlobalAction commentGlobalAction;
    @Inject("DETAIL_ON_CONFIGURATION_CHANGED_EVENT")
    public PublishSubject<Boolean> configChangeEvents;

    /**
     * Reference position for judging seek direction; -1 means none is recorded, which makes
     * updateSeekDirection return without logging.
     */
    public long lastPosition = -1;

    /**
     * Each listener is created once per presenter, so the instance added in onBind is the same one
     * that onUnbind removes.
     */
    public final IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new SeekCompleteLogListener(this);
    public final IMediaPlayer.OnInfoListener infoListener = new InfoLogListener(this);
    public final CommentHelper.CommentActionListener commentActionListener = new CommentLogListener(this);

    @Override
    public void onBind() {
        // Only slide-play detail pages mark the launch trace, and only the first such bind in the
        // process does so.
        if (!hasTrackedLaunch && detailParam.getSlidePlan().enableSlidePlay()) {
            hasTrackedLaunch = true;
            SingletonRegistry.get(LaunchTracker.class).getLaunchTrace().markDetailStart(detailFragment, FeedTrackHelper.getPageInfo(detailFragment));
        }

        if (detailParam.getDetailLogParam().getSearchParams() != null) {
            logger.setSearchParams(detailParam.getDetailLogParam().getSearchParams());
        }

        disposables.add(configChangeEvents.subscribe(new ConfigurationChangedConsumer(this)));

        // The process-event subject is @Nullable, so it is subscribed only when injected; the
        // configuration subject is subscribed unconditionally.
        if (processEvents != null) {
            disposables.add(processEvents.subscribe(new ProcessEventConsumer(this)));
        }

        // Registration makes the @Subscribe handlers below receive events; onUnbind unregisters
        // from both buses in the same order.
        EventBus.getDefault().register(this);
        SingletonRegistry.get(OperationEventBus.class).register(this);
        playerHolder.getPlayer().addOnSeekCompleteListener(seekCompleteListener);
        playerHolder.getPlayer().addOnInfoListener(infoListener);
        commentHelper.listeners.add(commentActionListener);
        // Copy events go to onCommentCopied; the second consumer does nothing with what it
        // receives.
        disposables.add(commentGlobalAction.subscribeCopy(new CommentCopyConsumer(this), Functions.emptyConsumer()));
    }

    @Override
    public void onUnbind() {
        EventBus.getDefault().unregister(this);
        SingletonRegistry.get(OperationEventBus.class).unregister(this);
        playerHolder.getPlayer().removeOnSeekCompleteListener(seekCompleteListener);
        playerHolder.getPlayer().removeOnInfoListener(infoListener);
        commentHelper.listeners.remove(commentActionListener);
    }

    // Compares the recorded position with the player's current one to log the seek direction.
    public void updateSeekDirection(IMediaPlayer iMediaPlayer) {
        // With no reference position there is nothing to compare, so no direction is logged.
        if (lastPosition == -1) {
            return;
        }
        // For example, with lastPosition 5000 a current position of 3000 flags backward play and
        // 8000 flags fast-forward; equal positions set neither. Flags are only set to true here,
        // never cleared.
        if (lastPosition > iMediaPlayer.getCurrentPosition()) {
            logger.setIsBackwardPlay(true);
        } else if (lastPosition < iMediaPlayer.getCurrentPosition()) {
            logger.setIsFastForwardPlay(true);
        }
    }

    public void onCommentCopied(CommentGlobalAction.CommentCopyEvent commentCopyEvent) throws Exception {
        // Copy events for any other photo are ignored.
        if (!photo.equals(commentCopyEvent.photo)) {
            return;
        }
        logger.setIsCopyComment(true);
    }

    /**
     * Only true sets the flag, and false leaves an earlier true in place, so the flag records
     * whether horizontal play happened at any point.
     */
    public final void updateHorizontalScreenPlay(boolean horizontal) {
        if (horizontal) {
            logger.setIsHorizontalScreenPlay(true);
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        // Any tag other than "injector" yields null.
        if (str.equals("injector")) {
            return new DetailPlayerLogPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // The map always has this class as its key; the value is a new injector for "injector" and
        // null for any other tag.
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(DetailPlayerLogPresenter.class, new DetailPlayerLogPresenterInjector());
        } else {
            hashMap.put(DetailPlayerLogPresenter.class, null);
        }
        return hashMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlocked(BlockEvent blockEvent) {
        // The feed is read through the OperationEvent type and compared with the bound photo's
        // entity.
        if (!photo.getEntity().equals(((OperationEvent) (Object) blockEvent).feed)) {
            return;
        }
        logger.setIsClickAddBlacklist(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoBlockEvent photoBlockEvent) {
        // Matched by photo id rather than by entity; it sets the same negative-photo flag as
        // onNegative.
        if (!photo.getEntity().getId().equals(photoBlockEvent.photoId)) {
            return;
        }
        logger.setIsClickNegativePhoto(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent commentEvent) {
        // All four must hold: the page has an activity, the event came from that activity
        // (compared by hash code), the event is an UPDATE, and it concerns this photo. The page
        // list is then cast to CommentPageList to read its hidden comment count.
        if (getActivity() != null && getActivity().hashCode() == commentEvent.activityHashCode && CommentEvent.CommentEventType.UPDATE == commentEvent.type && this.photo.equals(commentEvent.photo)) {
            logger.setHiddenCommentCnt(((CommentPageList) commentPageHolder.getPageList()).hiddenCommentCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoDownloadEvent photoDownloadEvent) {
        if (!photo.getEntity().getId().equals(photoDownloadEvent.photoId)) {
            return;
        }
        // A download event for this photo with downloadClicked false leaves the flag untouched.
        if (photoDownloadEvent.downloadClicked) {
            logger.setIsClickDownloadPhoto(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoTakeSameEvent photoTakeSameEvent) {
        if (!photo.getEntity().equals(photoTakeSameEvent.feed)) {
            return;
        }
        int type = photoTakeSameEvent.type;
        // Type 1 flags take-same-frame and type 2 flags take-same-style; any other type is
        // ignored.
        if (type == 1) {
            logger.setIsClickTakeSameFrame(true);
        } else if (type == 2) {
            logger.setIsClickTakeSameStyle(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNegative(NegativeEvent negativeEvent) {
        if (!photo.getEntity().equals(((OperationEvent) negativeEvent).feed)) {
            return;
        }
        logger.setIsClickNegativePhoto(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShared(ShareEvent shareEvent) {
        if (!photo.getEntity().equals(((OperationEvent) (Object) shareEvent).feed)) {
            return;
        }
        // A share bypasses the logger and marks the shared rank feature on the event feed's common
        // metadata.
        FeedInfo.getCommonMeta(((OperationEvent) (Object) shareEvent).feed).getRankFeatures().shared = true;
    }
}
