/*
 * Runs the detail page for one photo. onCreateView unwraps the photo parameters, photo and logger
 * from the fragment arguments. onActivityCreated then builds a PhotoDetailContext that holds the
 * comment context, adapter, player controller and listeners, binds it into a presenter chain, and
 * dispatches show, so it depends on onCreateView having run first. Page show, hide, disappear and
 * detach go to every listener in detailSession.attachListeners, which includes the player
 * controller. Each hide reports play and comment durations, then installs a fresh
 * PhotoDetailLogger in the session and player, so the next visit is logged from zero.
 */
package photo.detail.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.detail.nonslide.NormalDetailBizParam;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.event.LivePlayControlEvent;
import com.yxcorp.gifshow.log.PhotoDetailLogger;
import com.yxcorp.gifshow.mediaprefetch.ForceStopEvent;

import app.base.core.prefetch.MediaPrefetchSource;
import app.base.core.prefetch.MediaPrefetchSources;
import app.prefetch.PrefetchItem;
import app.post.ActivityStateUtils;
import app.post.EventBusHelper;
import app.core.main.page.PageListener;
import app.post.listener.PageEventListener;
import app.base.core.util.proto.ProtoUtils;
import app.home.permission.ViewInflater;
import app.detail.page.hint.CommentHintUtils;
import app.base.core.detail.page.presenter.AdapterPresenter;
import app.detail.page.presenter.DetailParamPresenter;
import app.base.core.detail.page.presenter.adapter.PlayControlHelper;
import app.detail.helper.FollowButtonHelper;
import app.detail.player.DetailPlayerController;
import player.resume.SharedPlayerHelper;
import app.detail.GlobalPlayParams;
import app.detail.CommentPageHolder;
import app.base.core.detail.presenter.DetailRootPresenter;
import app.base.core.detail.presenter.ProfileSlidePresenter;
import app.detail.attach.DetailAttachListener;
import app.detail.touch.MuteAction;
import app.detail.touch.MuteEvent;
import app.base.core.detail.comments.factory.CommentContextFactory;
import app.detail.clarity.ClarityUtils;
import player.state.DetailHost;
import app.slide.event.PlayerStartEvent;
import app.core.main.stat.event.ClientLogEvent;
import app.comment.context.CommentContext;
import app.log.ClientLogger;
import app.base.core.report.PhotoReportHelper;
import app.utility.ScreenUtils;
import app.singleton.SingletonRegistry;
import app.common.ui.monitor.FragmentViewHelper;
import app.extension.media.log.PlayerEventService;
import net.playerlog.PlayerEventListener;
import app.extension.ui.widget.recycler.layout.RecyclerPositionHelper;
import app.helper.CommonHelper;
import mvps.presenter.PresenterManager;
import app.mvps.core.sync.LiveStreamSyncable;
import app.shared.collect.CollectionUtils;
import lib.parcel.ParcelHelper;

import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import reactive.core.Sink;
import reactive.core.Source;

public class PhotoDetailFragment extends BaseDetailFragment implements MediaPrefetchSource {
    /**
     * Created and bound in onActivityCreated and destroyed in onViewDestroyed; stays null when the
     * photo parameters are missing.
     */
    public PresenterManager presenterManager;

    /**
     * Null until onActivityCreated gets past its parameter checks; most lifecycle callbacks below
     * test it before use.
     */
    public PhotoDetailContext detailSession;
    /**
     * Replaced on every page hide; the session and the player controller are given the same
     * instance, so they must be updated together.
     */
    public PhotoDetailLogger photoLogger;
    public final PageEventListener pageState = DetailPageEventListener.INSTANCE;
    public final PageListener listener = new PhotoDetailPageListener(this);
    public QPhoto photo;

    /**
     * Ignores both arguments and always returns false, so touches are never intercepted at this
     * level.
     */
    public static boolean shouldInterceptTouch(MotionEvent actionEvent,
                                               boolean viewPagerViewHandleTouch) {
        return false;
    }

    @Override
    public void onPageShow() {
        // attachListeners is the childListeners list shared in onActivityCreated, with the player
        // controller appended, so the player sees page show as well.
        for (DetailAttachListener listener : (List<DetailAttachListener>) (List) detailSession.attachListeners) {
            listener.onPageShow();
        }
        photoLogger.startLog().logEnterTime().buildPhotoConsumePage(getContext());
    }

    @Override
    public void onPageHide() {
        // The comment stay is closed only when logging has started, so a hide that follows no show
        // leaves the logger untouched.
        if (photoLogger.hasStartLog()) {
            photoLogger.exitStayForComments();
        }
        for (DetailAttachListener listener : (List<DetailAttachListener>) (List) detailSession.attachListeners) {
            listener.onPageHide();
        }
        // The URL package is filled and the leave is logged before the durations are read, so the
        // reports below include this visit's leave time.
        photoLogger.fulfillUrlPackage();
        logLeave();
        SingletonRegistry.get(PlayerEventService.class).report(
                (PlayerEventListener) new PlayerStartEvent(photo.getEntity(),
                        photoLogger.getActualPlayDuration(),
                        photoLogger.getCommentStayDuration()));
        ClientLogEvent.ClientLogStat playStat = new ClientLogEvent.ClientLogStat();
        playStat.playDuration = photoLogger.getActualPlayDuration();
        lib.events.bus.EventHub.getDefault().post(new ClientLogEvent(7, photo.mEntity, playStat));
        ClientLogEvent.ClientLogStat commentStat = new ClientLogEvent.ClientLogStat();
        commentStat.commentStayDuration = photoLogger.getCommentStayDuration();
        lib.events.bus.EventHub.getDefault().post(new ClientLogEvent(5, photo.mEntity, commentStat));
        // A fresh logger keeps durations from adding up across visits; the session and the player
        // switch to it because logLeave and the player read the logger through them.
        photoLogger = new PhotoDetailLogger();
        detailSession.logger = photoLogger;
        detailSession.playerHolder.setLogger(photoLogger);
        // Rebuilds the refer package on the new logger so the next show starts with current URL
        // context.
        buildReferUrlPackage();
    }

    @Override
    public PhotoDetailLogger createLogger() {
        return photoLogger;
    }

    @Override
    public boolean canDispatch() {
        // Dispatch needs the photo from onCreateView, the session from onActivityCreated, and an
        // attached activity.
        return photo != null && detailSession != null && getActivity() != null;
    }

    @Override
    public void onViewDestroyed() {
        if (presenterManager != null) {
            presenterManager.destroy();
        }
    }

    public final int getLastItemPosition() {
        // Photo count minus one, clamped at zero: a count of 3 gives 2, and a count of 0 or a null
        // adapter gives 0.
        int lastItemPosition = detailSession.adapter == null ? 0 : detailSession.adapter.getPhotoCount() - 1;
        return lastItemPosition < 0 ? 0 : lastItemPosition;
    }

    /**
     * Returns the distance from the top of rootView down to the item just after the last photo
     * when that item is laid out. Otherwise it returns the window height, or the screen height
     * when the window height is 0. It returns 0 without a RecyclerView or an activity.
     */
    public float getTopOffset() {
        RecyclerView recyclerView = detailSession.recyclerView;
        if (recyclerView == null) return 0;
        RecyclerPositionHelper helper = RecyclerPositionHelper.of(recyclerView);
        if (helper.getLastVisiblePosition() > getLastItemPosition()) {
            // Child views are indexed from the first visible position; with the last photo at 2
            // and the first visible at 1, the child index is 2.
            View slideView = recyclerView.getChildAt(getLastItemPosition() + 1 - helper.getFirstVisiblePosition());
            if (slideView != null) {
                int[] loc = new int[2];
                slideView.getLocationOnScreen(loc);
                int[] rootLoc = new int[2];
                rootView.getLocationOnScreen(rootLoc);
                // Both are screen coordinates, so the difference is the offset inside the root
                // view.
                return loc[1] - rootLoc[1];
            }
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                int height = ScreenUtils.getWindowHeight(activity);
                if (height != 0) {
                    return height;
                }
                return ScreenUtils.getScreenHeight(activity);
            }
        }
        return 0;
    }

    public final void buildReferUrlPackage() {
        // Needs photoParam and photoLogger, which onCreateView sets; the photo may be null here
        // and then passes a null base feed.
        photoLogger.setReferUrlPackage(ClientLogger.getReferUrlPackage())
                .setBaseFeed(photo != null ? photo.mEntity : null)
                .setDetailParam(photoParam.getSlidePlan(), photoParam.getBaseFeed(),
                        photoParam.mSource)
                .buildUrlPackage(this);
        photoLogger.setCurrentPlaySoundVolume(getActivity());
    }

    public boolean isLastItemVisible() {
        // Compares the last visible position from the layout manager with the adapter item count;
        // any other layout manager type gives false.
        int adapterCount = detailSession.adapter.getItemCount();
        RecyclerView.LayoutManager layoutManager = detailSession.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            return linearLayoutManager.g() >= adapterCount;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGrid = (StaggeredGridLayoutManager) layoutManager;
            int[] positions = new int[2];

            // Reads the per-span last positions into a two-slot array and checks the entry at
            // index 1.
            positions = staggeredGrid.findLastVisibleItemPositions(positions);

            return positions[1] >= adapterCount;
        }
        return false;
    }

    @Nullable
    @Override
    public Source<ForceStopEvent> getForceStopObservable() {
        // Returns null, so this page supplies no force-stop stream to prefetching.
        return null;
    }

    public final void logLeave() {
        // A leave is logged only after logging started with a positive enter time, so no leave is
        // recorded without a matching enter.
        if (photo != null && photoLogger.hasStartLog() && photoLogger.getEnterTime() > 0) {
            photoLogger.logLeaveTime().setVideoType(-1).setPlayVideoType(-1).setMediaType(photo)
                    .setHasUsedEarphone(detailSession.usedEarphone);
            // The player controller reports the leave together with this page's URL and page info.
            detailSession.playerHolder.reportLeave(getUrl(), ClientLogger.getPageInfo(this));
        }
    }

    @Override
    public void onPageDetach() {
        for (DetailAttachListener listener : (List<DetailAttachListener>) (List) detailSession.attachListeners) {
            listener.onPageDetach();
        }
    }

    @Override
    public ClientContent.ContentPackage getContentPackage() {
        return photoLogger.buildContentPackage();
    }

    @Override
    public ClientContent.ContentPackage getContentPackageOnLeave() {
        // Builds from the current logger, the same as getContentPackage, so the two match at leave
        // time.
        return photoLogger.buildContentPackage();
    }

    @Nullable
    @Override
    public Source<List<PrefetchItem>> getFeedObservable() {
        // Returns null, so this page supplies no feed items for prefetching.
        return null;
    }

    @Override
    public void onPageDisappear() {
        for (DetailAttachListener listener : (List<DetailAttachListener>) (List) detailSession.attachListeners) {
            listener.onPageDisappear();
        }
    }

    @Nullable
    @Override
    public ClientEvent.ExpTagTrans getExpTagTrans() {
        return photoLogger.buildExpTagTrans();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle saved) {
        super.onActivityCreated(saved);
        // Either check failing returns early and leaves detailSession and presenterManager null.
        PhotoDetailParam photoParam = this.photoParam;
        if (photoParam == null) return;
        if (photoParam.mPhoto == null) return;
        detailSession = new PhotoDetailContext(this.photo);
        // Shares the same list object, so the player controller added below reaches every place
        // that iterates childListeners.
        detailSession.attachListeners = childListeners;
        detailSession.fragment = this;
        detailSession.commentHolder = new CommentPageHolder();
        CommentContext commentContext = CommentContextFactory.create(this.photo,
                FollowButtonHelper.buildPageParams(this.photo, photoParam.getDetailCommonParam().getComment(),
                        photoParam.getDetailCommonParam().getPreInfo(), bizParam),
                FollowButtonHelper.buildPageConfig(this.photo));
        commentContext.prepare();
        // The session's comment listener and observer are wired in before the context joins the
        // holder.
        commentContext.params.commentListener = detailSession.commentListener;
        commentContext.params.commentObserver = detailSession.commentObserver;
        detailSession.commentHolder.add(commentContext);
        // A comment hint is built only when recommend V2 is enabled; otherwise the field stays
        // unset.
        if (bizParam.mEnableRecommendV2) {
            detailSession.commentHint = CommentHintUtils.create(getActivity(), this.photo);
        }
        detailSession.logger = photoLogger;
        photoLogger.buildUrlPackage(this);
        detailSession.inMultiWindowMode = ActivityStateUtils.isInMultiWindowMode(getActivity());
        // Requires the host to be a PhotoDetailActivity; the smooth profile helper below likewise
        // requires it to be a DetailHost.
        detailSession.detailState = ((PhotoDetailActivity) getContext()).detailState;
        buildReferUrlPackage();
        detailSession.pageListener = listener;
        detailSession.pageEventListener = pageState;
        // Built after the session fields are set because it receives the session itself.
        detailSession.adapter = new PlayControlHelper(photoParam, bizParam, detailSession);
        DetailPlayerController playerHolder = new DetailPlayerController(this, photoParam.mPhoto,
                photoParam.getDetailPlayConfig(), photoParam.getSlidePlan());
        // Copies the play flags from the shared detail state into the player's configuration.
        playerHolder.playConfig.stateFlags = ((GlobalPlayParams) detailSession.detailState).playFlags;
        playerHolder.setLogger(photoLogger);
        // Joining the attach listeners lets the player receive page show, hide, disappear and
        // detach.
        detailSession.attachListeners.add(playerHolder);
        detailSession.playerHolder = playerHolder;

        if (bizParam.mToProfilePlan.isSmooth()) {
            detailSession.smoothProfileHelper = ProfileSlidePresenter.Helper.create((DetailHost) getContext(), this);
        }

        // The presenters are added in order, created on the fragment view, and then bound to the
        // parameters, session and activity.
        presenterManager = new PresenterManager();

        presenterManager.add(new DetailRootPresenter());
        AdapterPresenter chainPresenter = new AdapterPresenter(getChildFragmentManager(),
                (RecyclerView.g) detailSession.adapter);
        presenterManager.add(chainPresenter);
        presenterManager.add(new DetailParamPresenter(this, photoParam, bizParam));
        presenterManager.create(getView());
        presenterManager.bind(new Object[]{photoParam, bizParam, detailSession, getActivity()});
        PhotoDetailContext detailSession = this.detailSession;
        // The video stat reporter is linked only when shared detail state exists.
        if (detailSession.detailState != null) {
            detailSession.logger.setVideoStatEventReporter(detailSession.detailState.videoStatEventReporter);
        }
        // Posts an event to stop live playback, then ties the entity's live-stream sync to this
        // fragment's lifecycle.
        lib.events.bus.EventHub.getDefault().post(new LivePlayControlEvent.StopLivePlayEvent());
        ((LiveStreamSyncable) this.photo.mEntity).startSyncWithFragment(lifecycle());
        // Show is dispatched last, once the logger, session and listeners are all wired.
        dispatchShow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view helper is attached before super.onCreate runs.
        FragmentViewHelper.attach(this);

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layout, @Nullable ViewGroup
            container, @Nullable Bundle saved) {
        super.onCreateView(layout, container, saved);

        // Registers for bus events such as MuteEvent; onDestroyView unregisters.
        EventBusHelper.register(this);

        // The photo parameters come in under the "PHOTO" argument key as a wrapped parcelable.
        photoParam = (PhotoDetailParam) ParcelHelper.unwrap(getArguments().getParcelable("PHOTO"));
        bizParam = NormalDetailBizParam.getBizParamFromBundle(
                getArguments());
        // Inflates the page layout by resource id without attaching it to the container.
        rootView = ViewInflater.inflate(layout, 2131496390, container, false);
        // With no photo, the activity is finished, but a wrapped view is still returned; photo and
        // photoLogger stay null.
        if (photoParam == null || photoParam.mPhoto == null) {
            getActivity().finish();

            return FragmentViewHelper.wrap(rootView, this);
        }
        photo = photoParam.mPhoto;
        photo.startSyncWithFragment(lifecycle());
        // Records the photo's index from the parameters for logging.
        photo.setPosition(photoParam.mPhotoIndexByLog);
        photoLogger = PhotoDetailLogger.buildFromParams(photoParam);
        // Records an enter time when the view is created; onPageShow records it again when the
        // page is shown.
        photoLogger.logEnterTime();

        return FragmentViewHelper.wrap(rootView, this);

    }

    @Override
    public void onDestroyView() {
        // Hide is dispatched before super.onDestroyView runs.
        dispatchHide();

        super.onDestroyView();

        lib.events.bus.EventHub.getDefault().unregister(this);
        logLeave();
        if (detailSession != null) {
            detailSession.release();
        }
        // The data-flow manager of the shared detail state is released as well, when present.
        if (detailSession != null && detailSession.detailState != null
                && detailSession.detailState.dataFlowManager != null) {
            detailSession.detailState.dataFlowManager.release();
        }
        if (photo != null) {
            CommonHelper.release(photo);
        }

        if (detailSession != null && detailSession.adapter != null) {
            // Sums the values stored per key; with entries {0:2, 1:1}, the sum is 3 and the
            // distinct count is 2.
            SparseIntArray viewCounts = detailSession.adapter.viewCounts;
            int viewCountsSum = 0;
            for (int i = 0; i < viewCounts.size(); ++i) {
                viewCountsSum += viewCounts.valueAt(i);
            }
            PhotoDetailLogger.reportAtlasDistinctViewCount(photo, this,
                    2, detailSession.adapter.getPhotoCount(), viewCountsSum, viewCounts.size());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MuteEvent e) {
        // The event, the session and the player controller must all exist before the volume is
        // changed.
        if (e == null) {
            return;
        }
        if (detailSession == null) {
            return;
        }
        if (detailSession.playerHolder == null) {
            return;
        }
        // Mute sets both channels to 0; unmute restores both to the photo's volume from
        // ClarityUtils.
        if (e.action == MuteAction.MUTE) {
            ((KwaiMediaPlayer) detailSession.playerHolder.getPlayer()).setVolume(0, 0);
        } else if (e.action == MuteAction.UN_MUTE) {
            float clarityFactor = ClarityUtils.getVolume(photo);
            ((KwaiMediaPlayer) detailSession.playerHolder.getPlayer()).setVolume(clarityFactor, clarityFactor);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        DetailContext detailSession1 = detailSession;
        // Updates and emits only while the page is shown; otherwise the change is dropped.
        if (detailSession1 != null && isShown) {
            detailSession.inMultiWindowMode = isInMultiWindowMode;
            detailSession.multiWindowEmitter.onNext(isInMultiWindowMode);
        }
    }

    @Override
    public void onPause() {
        DetailContext detailContext = detailSession;
        if (detailContext != null) {
            // Pause is posted when the page is shown, unless continue-play-while-exit is enabled
            // and the activity is finishing, in which case playback carries on.
            if (isShown && (!photoParam.getDetailPlayConfig().isContinuePlayWhileExit()
                    || !getActivity().isFinishing())) {
                lib.events.bus.EventHub.getDefault().post(
                        new PlayEvent(photo.mEntity, PlayEvent.Type.PAUSE, 5));
            }

            Activity activity = getActivity();
            // Pending report items are sent only when the activity is finishing, then cleared so
            // they are not sent twice.
            if (activity != null && activity.isFinishing()) {
                QPhoto photo = this.photo;
                if (!CollectionUtils.isEmpty((Collection) detailContext.pendingItems)) {
                    PhotoReportHelper.report(photo, detailContext.pendingItems, activity);
                    detailContext.pendingItems.clear();
                }
            }
        }
        super.onPause();
        // Background time counts only once logging has started; the comment stay is closed at the
        // same time.
        if (photoLogger != null && photoLogger.hasStartLog()) {
            photoLogger.enterBackground();
            photoLogger.exitStayForComments();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (detailSession != null) {
            // Both resume emitters receive true on every resume.
            detailSession.resumeEmitter.onNext(true);
            ((Sink) detailSession.pageResumeEmitter).onNext(true);
        }
        if (photoLogger != null && photoLogger.hasStartLog()) {
            photoLogger.exitBackground();
        }
        // Resume is posted only for a shown page that has a session.
        if (isShown && detailSession != null) {
            lib.events.bus.EventHub.getDefault().post(
                    new PlayEvent(photo.mEntity, PlayEvent.Type.RESUME, 5));
        }
    }


    @Override
    public void onExit() {
        // Fills the URL package before the exit emitter fires.
        if (photoLogger != null) {
            photoLogger.fulfillUrlPackage();
        }
        if (detailSession != null) {
            detailSession.exitEmitter.onNext(true);
        }
        if (photoParam != null) {
            if (photoParam.getDetailPlayConfig().isSharePlayer()) {
                // When the config and the helper both allow it, the player is handed on and the
                // result intent carries the serialized video stat event, background duration and
                // first-frame time; -1 is Activity.RESULT_OK.
                if (SharedPlayerHelper.canSharePlayer(photo, photoLogger)) {
                    SharedPlayerHelper.sharePlayer(photo, true, detailSession.playerHolder.getPlayer(), photoLogger);

                    Intent intent = CommonHelper.createIntent("KEY_VIDEO_STATE_EVENT_ID",
                            ProtoUtils.toByteArray(photoLogger.getVideoStatEvent(ClientLogger.getPageInfo(this))));

                    intent.putExtra("KEY_DETAIL_PAGE_PAUSE", photoLogger.getCurrentPageBackgroundDuration());
                    intent.putExtra("KEY_DETAIL_FIRST_FRAME_TIME", photoLogger.mFirstFrameTime);
                    getActivity().setResult(-1, intent);
                }
            }
        }
    }

    @Nullable
    @Override
    public Source<List<MediaPrefetchSource>> getTouchObservable() {
        // Supplies this fragment as the prefetch source.
        return MediaPrefetchSources.of(this);
    }

    @Override
    public int getCurrentIndex() {
        // Returns 0 until a session exists.
        return detailSession == null ? 0 : detailSession.currentIndex;
    }
}
