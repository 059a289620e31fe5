/*
 * Runs one photo detail page inside a slide pager, builds its per-page state, player controller,
 * comment list and presenter, and logs how the photo was viewed. onCreate reads the business param
 * from the arguments, and onCreateView builds the component, inflates the layout, creates the
 * logger and takes the photo. onActivityCreated then assembles a DetailState and binds the
 * presenter with it. Show, hide, settle and release calls fan out to the state's attach listeners,
 * one of which is the player controller. onHide flushes stats and swaps in a fresh logger, which
 * must be shared with the state and the player holder.
 */
package photo.detail;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gifshow.kuaishou.thanos.detail.model.ThanosDetailBizParam;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.yxcorp.gifshow.comment.pagelist.CommentPageList;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.event.LivePlayControlEvent;
import com.yxcorp.gifshow.log.PhotoDetailLogger;

import app.photo.DetailSessionManager;
import app.base.main.detail.GlobalParams;
import app.detail.GlobalPlayParams;
import app.detail.helper.FollowButtonHelper;
import app.detail.touch.MuteEvent;
import app.detail.player.DetailPlayerController;
import player.resume.SharedPlayerHelper;
import photo.detail.page.BaseDetailFragment;
import app.detail.attach.DetailAttachListener;
import app.log.ClientLogger;
import app.log.LogSupplier;
import app.base.main.proto.nano.ProtoSerializer;
import app.base.main.slide.SlideMode;
import app.core.main.stat.event.ClientLogEvent;
import app.base.main.stats.log.ClientLogEvent.ClientLogStat;
import app.slide.event.PlayerStartEvent;
import app.v2.musicstation.PhotoDetailUtils;
import app.home.permission.ViewInflater;
import app.core.utility.Logger;
import app.singleton.SingletonRegistry;
import biz.util.FileUtil;
import app.common.slide.detail.adapter.SlidePagerAdapter;
import app.common.slide.detail.comment.CommentContextFactory;
import app.common.slide.detail.context.state.DetailState;
import app.common.slide.detail.ui.ViewHelper;
import app.feature.detail.photo.biz.BizComponentFactory;
import app.feature.detail.photo.biz.component.provider.ComponentProvider;
import app.feature.media.stats.PlayerStatsReporter;
import mvps.presenter.PresenterManager;
import app.helper.CommonHelper;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.Observer;

public class PhotoDetailFragment extends BaseDetailFragment {

    /**
     * Null is allowed and checked in onActivityCreated and onShareStart, but buildLoggerUrlPackage
     * and onPause dereference it directly.
     */
    @Nullable
    public PhotoDetailParam detailParam;
    /**
     * Replaced in onHide, so any holder of the old instance must be updated at the same time.
     */
    public PhotoDetailLogger logger;
    /**
     * Read and cleared in onResume, which then asks the player holder to recreate its player once.
     */
    public boolean playerNeedsRecreate;
    /**
     * Built in onCreateView; if the factory returns null, the activity is finished.
     */
    public BizComponentFactory component;
    public PresenterManager presenter;
    /**
     * Built only in onActivityCreated when a photo is present; onShow, onHide, onPageSettled and
     * onRelease use it without a null check, so they rely on that having happened.
     */
    public DetailState context;
    public QPhoto photo;
    public ThanosDetailBizParam bizParam;

    @Override
    public void onShow() {
        // Listeners are told first, then the photo state is refreshed and the logger starts timing
        // the visit.
        for (DetailAttachListener attachListener : this.context.attachListeners) {
            attachListener.onShow();
        }
        this.updateClientLog();
        logger.startLog().logEnterTime().buildPhotoConsumePage(getContext());
    }

    @Override
    public void onHide() {
        // Stay timing is closed only if logging was started by onShow.
        if (logger.hasStartLog()) {
            logger.exitStayForComments();
        }
        for (DetailAttachListener attachListener : this.context.attachListeners) {
            attachListener.onHide();
        }

        logger.fulfillUrlPackage();

        updatePlayerState();

        // The durations are read from the current logger here, before it is replaced further down,
        // so they cover only the visit that just ended.
        PlayerStartEvent startEvent = new PlayerStartEvent(photo.getEntity(),
                logger.getActualPlayDuration(),
                logger.getCommentStayDuration());
        SingletonRegistry.get(PlayerStatsReporter.class).report(startEvent);

        ClientLogStat logStat = new ClientLogStat();
        logStat.playDuration = logger.getActualPlayDuration();
        // Two separate events are posted, one carrying only the play duration and one carrying
        // only the comment stay duration.
        EventBus.getDefault().post(new ClientLogEvent(7, photo.mEntity, logStat));

        ClientLogStat commentStat = new ClientLogStat();
        commentStat.commentStayDuration = logger.getCommentStayDuration();
        EventBus.getDefault().post(new ClientLogEvent(5, photo.mEntity, commentStat));

        CommonHelper.applyPhotoState(photo);

        DetailState context = this.context;
        // The fresh logger is pushed into the state and the player holder so later logging from
        // them goes to the new visit, then its URL package is rebuilt.
        logger = new PhotoDetailLogger();
        context.photoLogger = logger;
        this.context.playerHolder.setLogger(logger);
        buildLoggerUrlPackage();
    }

    @Override
    public LogSupplier getLogger() {
        return logger;
    }

    @Override
    public boolean isReady() {
        return photo != null && context != null && getActivity() != null;
    }

    @Override
    public void releasePresenter() {
        if (presenter != null) {
            // Destroyed only if onActivityCreated got far enough to create it.
            presenter.destroy();
        }
    }

    @Override
    public void onPageSettled() {
        for (DetailAttachListener attachListener : this.context.attachListeners) {
            attachListener.onPageSettled();
        }
    }

    @Override
    public void onNewFragmentAttached(Fragment fragment) {

    }

    @Override
    public int getCategory() {
        return 4;
    }

    @Override
    public ClientContent.ContentPackage getContentPackage() {
        return logger.buildContentPackage();
    }

    @Override
    public ClientContent.ContentPackage getContentPackageOnLeave() {
        return logger.buildContentPackage();
    }

    @Override
    public int getPage() {
        // Relies on bizParam set in onCreate; DETAIL slide mode gives 7, any other mode gives 2.
        if (bizParam.mNirvanaSlideParam == SlideMode.DETAIL) {
            return 7;
        } else {
            return 2;
        }
    }

    @Override
    public String getPageParams() {
        return PhotoDetailUtils.buildDetailLogParamWithTube(detailParam, profileFeedOn, slidePlayViewPager);
    }

    @Override
    public String getUrl() {
        // With no photo, only the bare scheme is returned.
        if (photo == null) {
            return "ks://photo";
        } else {
            // For user "u1", photo "p9", type 3 and tag "t" the path ends in /u1/p9/3/t; Locale.US
            // keeps the %d digits in ASCII.
            return String.format(Locale.US, "ks://photo/%s/%s/%d/%s", photo.getUserId(), photo.getPhotoId(), Integer.valueOf(photo.getType()), photo.getExpTag());
        }
    }

    public final void updateClientLog() {
        // Applies the photo state only while this page is the selected one, otherwise resets it.
        if (isPageSelected()) {
            CommonHelper.applyPhotoState(photo);
        } else {
            CommonHelper.resetPhotoState(photo);
        }
    }

    @Override
    public void onRelease() {
        for (DetailAttachListener attachListener : this.context.attachListeners) {
            attachListener.onRelease();
        }
    }

    /**
     * Dereferences detailParam without a check, so it is only called once a photo is known to be
     * present (onActivityCreated) or afterwards (onHide).
     */
    public final void buildLoggerUrlPackage() {
        this.logger.setReferUrlPackage(ClientLogger.getReferUrlPackage())
                .setBaseFeed(this.photo != null ? this.photo.mEntity : null)
                .setDetailParam(this.detailParam.getSlidePlan(),
                        this.detailParam.getBaseFeed(),
                        this.detailParam.mSource)
                .buildUrlPackage(this);
        this.logger.setAutoPlay(true);
    }

    public final void updatePlayerState() {
        // Returns early when onActivityCreated bailed out before building the state.
        if (this.context == null) {
            return;
        }
        logger.setHasUsedEarphone(this.context.hasUsedEarphone)
                .setProfileFeedOn(profileFeedOn);
        if (this.context.playerHolder != null) {
            // Gives the player holder the current URL and page tag so its logs match this page.
            this.context.playerHolder.updateLogInfo(getUrl(), ClientLogger.getPageTag(this));
        }
    }

    @Nullable
    @Override
    public ClientEvent.ExpTagTrans getExpTagTrans() {
        return logger.buildExpTagTrans();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Emits true only for landscape, and only while the page is visible.
        if (context != null && pageVisible) {
            context.landscapeChanged.onNext(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (context != null && pageVisible) {
            context.multiWindowModeChanged.onNext(isInMultiWindowMode);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a photo the state is never built, leaving context null for every later callback.
        if (detailParam == null || detailParam.mPhoto == null) {
            return;
        }
        context = new DetailState();
        context.bizContext = component.createBizContext(this);
        context.fragment = this;

        context.commentContext = CommentContextFactory.create(photo,
                FollowButtonHelper.getCommentOption(detailParam.getDetailCommonParam().getComment(), detailParam),
                FollowButtonHelper.getPhotoOption(photo));
        // Comment style and config are copied from the new state into the comment params.
        context.commentContext.commentParams.commentStyle = context.commentStyle;
        context.commentContext.commentParams
                .commentConfig = context.commentConfig;
        context.commentPageList = new CommentPageList(photo, detailParam.getDetailCommonParam().getComment());
        // Loading starts before the page list is attached to the comment context.
        context.commentPageList.load();
        context.commentContext.setPageList(context.commentPageList);
        context.photoLogger = logger;
        buildLoggerUrlPackage();

        context.pageSelected = isPageSelected();
        // Pager-wide params, adapter and pager are linked only when hosted in a slide pager.
        if (slidePlayViewPager != null) {
            context.globalParams = (GlobalParams) slidePlayViewPager.getGlobalParams();
            context.pagerAdapter = (SlidePagerAdapter) slidePlayViewPager.pagerAdapter;
            context.viewPager = slidePlayViewPager;
            ((ComponentProvider) component).applyPageInfo(context.globalParams.pageInfo);
        }
        DetailPlayerController playerController = new DetailPlayerController(
                this, detailParam.mPhoto, detailParam.getDetailPlayConfig(), detailParam.getSlidePlan());
        if (context.globalParams != null) {
            // Play flags are copied only when pager params exist; otherwise the controller keeps
            // its own defaults.
            playerController.playState.playFlags = ((GlobalPlayParams) context.globalParams).playFlags;
        }
        playerController.setLogger(logger);
        // Adding the controller as a listener is what lets onShow, onHide, onPageSettled and
        // onRelease reach the player.
        context.attachListeners.add(playerController);
        context.playerHolder = playerController;
        context.fromProfile = detailParam.getDetailCommonParam().isFromProfile();

        // The presenter is created and attached to the view only once; a later call reuses it and
        // binds again with the new state.
        if (presenter == null) {
            presenter = ((ComponentProvider) component).createPresenter();
            presenter.create(getView());
        }

        // hand the caller objects to the presenter, then bind it
        presenter.bind(new Object[]{detailParam, bizParam, context, getActivity()});

        // Asks any live playback to stop as this page takes over.
        EventBus.getDefault().post(new LivePlayControlEvent.StopLivePlayEvent());

        // A page that is already current by now still gets notifyPageSelected, now that its state
        // exists.
        if (slidePlayViewPager != null && slidePlayViewPager.getCurrentFragment() == this) {
            notifyPageSelected();
        }
    }

    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before onCreateView, which passes it to the component factory.
        bizParam = ThanosDetailBizParam.getBizParamFromBundle(getArguments());
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Guarded because onCreateView can run again after onDestroyView unregistered it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        detailParam = super.photoDetailParam;
        component = FileUtil.createComponent(this, detailParam, bizParam, BizComponentFactory.BizType.VIDEO_PHOTO);
        // With no component, the activity is finished and an empty placeholder view is returned.
        if (component == null) {
            getActivity().finish();
            return new View(inflater.getContext());
        }

        // An already inflated view is reused rather than inflated again.
        if (contentView == null) {
            contentView = ViewInflater.inflate(inflater, ((ComponentProvider) component).getLayoutId(), container, false);
            ViewHelper.adjustForSystemBars(contentView, true);
        }

        // The logger is created before the photo check, so onResume and onPause always find one
        // even when the activity is finishing.
        logger = PhotoDetailLogger.buildFromParams(detailParam);
        logger.logEnterTime();
        if (detailParam == null || detailParam.mPhoto == null) {
            getActivity().finish();
            return contentView;
        }
        photo = detailParam.mPhoto;

        // Ties the photo's syncing to this fragment's lifecycle.
        photo.startSyncWithFragment(lifecycle());
        updateClientLog();
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Releases the shared session manager before the base class tears down.
        SingletonRegistry.get(DetailSessionManager.class).release();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


        EventBus.getDefault().unregister(this);

        // Player state is pushed before the state is released, while the player holder is still
        // reachable.
        updatePlayerState();
        if (context != null) {
            context.release();
        }

        if (photo != null) {
            CommonHelper.resetPhotoState(photo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells subscribers of the resume subject that the page resumed.
        if (context != null) {
            ((Observer) context.resumeSubject).onNext(true);
        }
        // Pairs with enterBackground in onPause, closing the background interval.
        if (logger.hasStartLog()) {
            logger.exitBackground();
        }
        if (playerNeedsRecreate && this.context != null) {
            Logger.log("PhotoDetailFragment", "recreate player when resume");
            playerNeedsRecreate = false;
            this.context.playerHolder.recreatePlayer();
        }

        // Posts a resume event only for a visible page with built state.
        if (pageVisible && this.context != null) {
            EventBus.getDefault().post(new PlayEvent(photo.mEntity, PlayEvent.Status.RESUME, 5));
        }
    }

    @Override
    public void onPause() {
        if (pageVisible && this.context != null) {
            // Pause is posted unless the config says to keep playing on exit and the activity is
            // finishing; both true skips it, anything else posts it.
            if (!detailParam.getDetailPlayConfig().isContinuePlayWhileExit() || !getActivity().isFinishing()) {
                EventBus.getDefault().post(new PlayEvent(photo.mEntity, PlayEvent.Status.PAUSE, 5));
            }
            Activity activity = getActivity();
            // Hands the photo and activity to the state so it can act on the page closing.
            if (activity != null && activity.isFinishing()) {
                this.context.onActivityFinishing(this.photo, activity);
            }
        }
        super.onPause();
        // After the base pause, background timing starts and comment stay timing stops.
        if (logger.hasStartLog()) {
            logger.enterBackground();
            logger.exitStayForComments();
        }
    }

    @Override
    public void onShareStart() {
        if (logger != null) {
            logger.fulfillUrlPackage();
        }
        // Sharing needs a detail param, the share-player config, and approval from the helper;
        // otherwise only the URL package is filled.
        if (detailParam == null
                || !detailParam.getDetailPlayConfig().isSharePlayer()
                || !SharedPlayerHelper.canSharePlayer(photo, logger)) {
            return;
        }
        SharedPlayerHelper.sharePlayer(photo, true, context.playerHolder.getPlayer(), logger);
        // The result intent carries the serialized video stat event, background duration and first
        // frame time back to the caller.
        Intent intent = CommonHelper.createIntentWithExtra("KEY_VIDEO_STATE_EVENT_ID",
                ProtoSerializer.serialize(logger.getVideoStatEvent(ClientLogger.getPageTag(this))));
        intent.putExtra("KEY_DETAIL_PAGE_PAUSE", logger.getCurrentPageBackgroundDuration());
        intent.putExtra("KEY_DETAIL_FIRST_FRAME_TIME", logger.mFirstFrameTime);
        getActivity().setResult(Activity.RESULT_OK, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MuteEvent event) {
        // Ignored when there is no state, holder or player; MUTE sets both channels to 0, UN_MUTE
        // to 1, and other actions change nothing.
        if (event != null && context != null) {
            if (context.playerHolder == null || context.playerHolder.getPlayer() == null) return;
            if (event.action == MuteEvent.MuteAction.MUTE) {
                ((KwaiMediaPlayer) context.playerHolder.getPlayer()).setVolume(0f, 0f);
            } else if (event.action == MuteEvent.MuteAction.UN_MUTE) {
                ((KwaiMediaPlayer) context.playerHolder.getPlayer()).setVolume(1f, 1f);
            }
        }
    }
}
