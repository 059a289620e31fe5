/*
 * Runs the detail page for one photo, either inside a sliding pager or a standalone detail
 * activity. onCreateView reads the photo parameters and optional business parameters from the
 * arguments, inflates or reuses the root view, and builds a logger. onActivityCreated then fills a
 * PhotoDetailCallerContext with shared state (comment manager, logger, player controller, global
 * params, subjects) and binds it with the parameters into a PresenterManager. Page-selection
 * callbacks fan out to the context's attach listeners, and on detach play statistics are reported
 * and the logger is swapped for a fresh one. Lifecycle callbacks post play, visibility and log
 * events on the EventBus, and onDestroyView releases the context.
 */
package app.detail.photo2;

import com.smile.gifmaker.R;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gifshow.kuaishou.thanos.detail.model.ThanosDetailBizParam;
import com.kuaishou.android.model.ads.PhotoAdvertisement;
import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.yxcorp.gifshow.ad.webview.AdRecycleWebFragment;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.detail.helper.DetailDataFlowManager;
import com.yxcorp.gifshow.detail.nonslide.AdDetailBizParam;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.detail.slideplay.nasa.NasaBizParam;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.event.LivePlayControlEvent;
import com.yxcorp.gifshow.log.PhotoDetailLogger;
import com.yxcorp.gifshow.photoad.PhotoCommercialUtil;
import com.yxcorp.gifshow.util.DateUtils;

import app.feed.util.FeedInfo;
import app.common.home.splash.SplashFeedPresenter;
import app.common.home.splash.SplashSlidePresenter;
import app.comment.list.CommentManager;
import app.core.main.detail.DetailCacheManager;
import app.detail.DetailGlobalParams;
import app.detail.touch.MuteEvent;
import app.core.main.detail.fragment.BaseDetailFragment;
import app.detail.attach.DetailAttachListener;
import app.detail.player.DetailPlayerController;
import app.detail.player.PlayerHolder;
import player.resume.SharedPlayerHelper;
import app.core.main.feature.photo.detail.NormalDetailPresenter;
import app.core.main.feature.photo.detail.PhotoDetailCallerContext;
import app.core.main.feature.photo.detail.SlidePlayDetailPresenter;
import app.core.main.feature.photo.detail.event.DetailVisibilityEvent;
import app.core.main.feature.photo.detail.panel.DetailPanelPresenter;
import app.core.main.feature.state.DetailExtraState;
import app.feed.exposure.HomeUiModeManager;
import app.home.permission.ViewInflater;
import app.log.ClientLogger;
import app.log.LogSupplier;
import app.ad.log.ExpTagHelper;
import j.a.a.paging.PagedListLoader;
import app.core.main.player.PlayProgressTracker;
import app.main.core.splash.SameCityGuideSetting;
import app.core.main.splash.eyemax.EyemaxSplashHelper;
import app.core.main.splash.eyemax.EyemaxSplashPresenter;
import app.core.main.stat.event.ClientLogEvent;
import app.slide.event.PlayerStartEvent;
import app.core.main.util.TimeCostTracer;
import app.post.listener.PageEventListener;
import app.core.main.page.PageListener;
import app.core.main.util.stat.VideoStatEventStore;
import app.page.tab.RecyclerFragment;
import app.utility.ScreenUtils;
import app.singleton.SingletonRegistry;
import app.ext.model.log.StatLogService;
import app.ext.model.log.event.StatLogEvent;
import app.helper.CommonHelper;
import mvps.presenter.PresenterManager;
import app.util.CommonUtils;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.Observer;
import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * Fields are filled in two stages: views, parameters, photo and logger in onCreateView, then the
 * caller context and presenters in onActivityCreated; code running between or without the second
 * stage sees a null detailController.
 */
public class PhotoDetailFragment extends BaseDetailFragment {
    /**
     * Created in onActivityCreated only when detailParam and its photo are present, so it stays
     * null for a page without a photo; several callbacks check it for that reason.
     */
    public PhotoDetailCallerContext detailController;
    /**
     * Set only when the same-city guide setting asks for the eyemax splash and the page is biz
     * type 4 or a thanos slide plan; otherwise null, and that null is copied into the caller
     * context.
     */
    public EyemaxSplashHelper splashHelper;

    /**
     * Unwrapped from the "PHOTO" argument on each onCreateView; when it or its photo is null the
     * hosting activity is finished.
     */
    @Nullable
    public PhotoDetailParam detailParam;

    /**
     * Replaced by a new instance each time the page is detached on selection, so a logger covers
     * one visit of the page; the caller context and player holder are repointed at each
     * replacement.
     */
    public PhotoDetailLogger detailLogger;
    public CommentManager commentManager;
    /**
     * Same object as detailParam.mPhoto, with its position set from mPhotoIndexByLog before
     * assignment.
     */
    public QPhoto photo;
    /**
     * Obtained only for ad photos when the activity allows reusing the ad web view; otherwise
     * null, and passed on to the caller context as is.
     */
    public RecyclerFragment webFragment;
    public NasaBizParam nasaParam;
    /**
     * These views are looked up only when rootView is first inflated, so they keep their earlier
     * values when the view is recreated from a retained rootView.
     */
    public View contentView;
    public View bottomView;
    public ViewStub splashStub;
    public View shadowView;
    /**
     * Built once and kept across view recreation; onActivityCreated binds it again each time it
     * runs.
     */
    public PresenterManager presenterGroup;
    public ThanosDetailBizParam thanosDetailParam;
    public AdDetailBizParam adDetailParam;

    /**
     * Handed to the caller context in onActivityCreated so presenters can reach it.
     */
    public final PageEventListener pageEventListener = new DetailPageEventListener(this);

    public final PageListener pageListener = new DetailPageListener(this);

    public class DetailPageEventListener extends PageEventListener {
        public DetailPageEventListener(Fragment fragment) {
            super(fragment);
        }
    }

    public class DetailPageListener implements PageListener {
        public DetailPageListener(PhotoDetailFragment photoDetailFragment) {
        }
    }

    /**
     * Listeners are notified before the photo record is updated and before the logger starts, so
     * the logger's enter time is taken after all listener work.
     */
    @Override
    public void becomesAttachedOnPageSelected() {
        // The tracer times the listener loop and reports it as the "listeners" step.
        TimeCostTracer logger = new TimeCostTracer("PhotoDetailFragment.becomesAttachedOnPageSelected", false);
        for (DetailAttachListener listener : this.detailController.attachListeners) {
            listener.becomesAttachedOnPageSelected();
        }
        logger.logStep("listeners");
        updatePhotoRecord();
        this.detailLogger.startLog().logEnterTime();
    }

    /**
     * Order matters: the logger's comment stay is closed, listeners are told, then play info and
     * durations are read from the outgoing logger before it is replaced at the end, since the new
     * logger starts with no durations.
     */
    @Override
    public void becomesDetachedOnPageSelected() {
        if (this.detailLogger.hasStartLog()) {
            this.detailLogger.exitStayForComments();
        }
        TimeCostTracer logger = new TimeCostTracer("PhotoDetailFragment.becomesDetachedOnPageSelected", false);
        for (DetailAttachListener listener : this.detailController.attachListeners) {
            listener.becomesDetachedOnPageSelected();
        }
        // The count is formatted with Locale.US so the message shows plain digits; with three
        // listeners it reports 3.
        logger.logMessage(String.format(Locale.US, "listener(%d个）", new Object[]{Integer.valueOf(this.detailController.attachListeners.size())}));
        this.detailLogger.fulfillUrlPackage();
        reportPlayInfo();
        // The same actual play duration and comment stay duration are sent both to the stat log
        // service and, split into two events of types 7 and 5, on the EventBus.
        SingletonRegistry.get(StatLogService.class).report((StatLogEvent) new PlayerStartEvent(this.photo.getEntity(), this.detailLogger.getActualPlayDuration(), this.detailLogger.getCommentStayDuration()));
        ClientLogEvent.ClientLogStat clientLogStat = new ClientLogEvent.ClientLogStat();
        clientLogStat.playDuration = this.detailLogger.getActualPlayDuration();
        EventBus.getDefault().post(new ClientLogEvent(7, this.photo.mEntity, clientLogStat));
        ClientLogEvent.ClientLogStat clientLogStat2 = new ClientLogEvent.ClientLogStat();
        clientLogStat2.commentStayDuration = this.detailLogger.getCommentStayDuration();
        EventBus.getDefault().post(new ClientLogEvent(5, this.photo.mEntity, clientLogStat2));
        logger.logStep("logStatEvent");
        // The new logger must be set in the fragment, the caller context and the player holder
        // together, or later reports from one of them would go to the finished logger.
        PhotoDetailCallerContext callerContext = this.detailController;
        PhotoDetailLogger photoDetailLogger = new PhotoDetailLogger();
        this.detailLogger = photoDetailLogger;
        callerContext.logger = photoDetailLogger;
        this.detailController.playerHolder.setLogger(photoDetailLogger);
        PhotoDetailLogger photoDetailLogger2 = this.detailLogger;
        QPhoto qPhoto = this.photo;
        // Configured the same way onActivityCreated configures the first logger, so the next visit
        // logs with the same referrer, base feed and slide plan.
        photoDetailLogger2.setReferUrlPackage(ClientLogger.getCurrentUrlPackage()).setBaseFeed(qPhoto != null ? qPhoto.mEntity : null).setDetailParam(this.detailParam.getSlidePlan(), this.detailParam.getBaseFeed(), this.detailParam.mSource).buildUrlPackage(this);
    }

    @Override
    public LogSupplier getDetailLogger() {
        return this.detailLogger;
    }

    @Override
    public boolean isPageReady() {
        // False until onActivityCreated has built the caller context, and false for a page whose
        // photo was missing or once detached from its activity.
        return (this.photo == null || this.detailController == null || getActivity() == null) ? false : true;
    }

    @Override
    public void destroyPresenter() {
        // Nothing to destroy when onActivityCreated never created the presenters.
        PresenterManager presenterManager = this.presenterGroup;
        if (presenterManager != null) {
            presenterManager.destroy();
        }
    }

    @Override
    public void onDetachedAfterScroll() {
        for (DetailAttachListener listener : this.detailController.attachListeners) {
            listener.onDetachedAfterScroll();
        }
    }

    @Override
    public int getCategory() {
        return 4;
    }

    @Override
    public ClientContent.ContentPackage getContentPackage() {
        // After a detach on selection this reads from the fresh logger, not the one used during
        // the visit.
        return this.detailLogger.buildContentPackage();
    }

    @Override
    public ClientContent.ContentPackage getContentPackageOnLeave() {
        return this.detailLogger.buildContentPackage();
    }

    /**
     * Three cases: biz type 4 inside the home activity gives 32066; any other page inside the home
     * activity gives 30168 when the user is logged in and 30169 when not; outside the home
     * activity the result is 7.
     */
    @Override
    public int getPage() {
        if (this.detailParam.getBizType() == 4 && HomeUiModeManager.getInstance().isHomeActivity(getActivity())) {
            return 32066;
        }
        if (HomeUiModeManager.getInstance().isHomeActivity(getActivity())) {
            return QCurrentUser.ME.isLogined() ? 30168 : 30169;
        }
        return 7;
    }

    /**
     * Builds a query string of photo facts; for example a photo at position 0 logs show_index=1,
     * and extra key/value pairs from the log param map are then appended as "&key=value" in the
     * map's key order.
     */
    @Override
    public String getPageParams() {
        String str;
        boolean paidVideo = false;
        PhotoDetailParam photoDetailParam = this.detailParam;
        if (photoDetailParam != null) {
            // "_" stands in for a missing previous user or photo, so a previous user u1 with no
            // previous photo yields "u1/_"; with no detailParam photoinfo is empty.
            String str2 = "_";
            String preUserId = photoDetailParam.getDetailCommonParam().getPreUserId() == null ? str2 : this.detailParam.getDetailCommonParam().getPreUserId();
            if (this.detailParam.getDetailCommonParam().getPrePhotoId() != null) {
                str2 = this.detailParam.getDetailCommonParam().getPrePhotoId();
            }
            str = String.format("%s/%s", new Object[]{preUserId, str2});
        } else {
            str = "";
        }
        // paid_video stays false when the entity has no VideoFeed.
        VideoFeed videoFeed = this.photo.mEntity.get(VideoFeed.class);
        if (videoFeed != null) {
            paidVideo = videoFeed.isPayCourse();
        }
        StringBuilder sb = new StringBuilder(CommonUtils.formatUs("created=%s&liked=%s&followed=%s&num_like=%s&num_comment=%s&num_play=%s&show_index=%s&exp_tag=%s&photo_id=%s&photo_type=%s&author_id=%s&photoinfo=%s&llsid=%s&is_full_screen=%s&profile_feed_on=%s&is_child_lock=%s&share_identify=%s&is_long_video=%s&paid_video=%s", new Object[]{DateUtils.formatTime(this.photo.created()), Boolean.valueOf(this.photo.isLiked()), Boolean.valueOf(this.photo.getUser().isFollowingOrFollowRequesting()), Integer.valueOf(this.photo.numberOfLike()), Integer.valueOf(this.photo.numberOfComments()), Integer.valueOf(this.photo.numberOfReview()), Integer.valueOf(this.photo.getPosition() + 1), this.photo.getExpTag(), this.photo.getPhotoId(), Integer.valueOf(this.photo.getType()), this.photo.getUserId(), str, this.photo.getListLoadSequenceID(), Boolean.valueOf(isFullScreen()), Boolean.valueOf(this.profileFeedOn), Boolean.valueOf(ExpTagHelper.isChildLock()), Boolean.valueOf(this.photo.isShareToFollow()), Boolean.valueOf(FeedInfo.isLongVideo(this.photo.mEntity)), Boolean.valueOf(paidVideo)}));
        if (!(this.detailParam.getDetailLogParam().getPageUrlParamMap() == null || this.detailParam.getDetailLogParam().getPageUrlParamMap().isEmpty())) {
            for (String next : this.detailParam.getDetailLogParam().getPageUrlParamMap().keySet()) {
                CommonHelper.appendAll(sb, "&", next, "=");
                sb.append(this.detailParam.getDetailLogParam().getPageUrlParamMap().get(next));
            }
        }
        return sb.toString();
    }

    @Override
    public String getUrl() {
        QPhoto qPhoto = this.photo;
        if (qPhoto == null) {
            return "ks://photo";
        }
        return String.format(Locale.US, "ks://photo/%s/%s/%d/%s", new Object[]{qPhoto.getUserId(), this.photo.getPhotoId(), Integer.valueOf(this.photo.getType()), this.photo.getExpTag()});
    }

    @Override
    public PagedListLoader getPresenter() {
        return this.commentManager;
    }

    /**
     * Marks the photo active only while this is the current page; called from onCreateView and
     * each time the page is attached on selection.
     */
    public void updatePhotoRecord() {
        if (isCurrentPage()) {
            CommonHelper.markActive(this.photo);
        } else {
            CommonHelper.markInactive(this.photo);
        }
    }

    /**
     * The activity receives this page's parameters before listeners run, so activity-level state
     * already matches the page now shown.
     */
    @Override
    public void onAttachedAfterScroll() {
        Activity activity = getActivity();
        if (activity instanceof PhotoDetailActivity) {
            ((PhotoDetailActivity) activity).updateDetailParam(this.detailParam);
        }
        for (DetailAttachListener listener : this.detailController.attachListeners) {
            listener.onAttachedAfterScroll();
        }
    }

    /**
     * Copies the earphone flag and profile-feed state into the logger first, so the player
     * holder's report, tagged with this page's URL and page info, includes them.
     */
    public final void reportPlayInfo() {
        this.detailLogger.setHasUsedEarphone(this.detailController.usedEarphone).setProfileFeedOn(this.profileFeedOn);
        this.detailController.playerHolder.logPlayInfo(getUrl(), ClientLogger.getPageInfo(this));
    }

    @Override
    @Nullable
    public ClientEvent.ExpTagTrans getExpTagTrans() {
        return this.detailLogger.buildExpTagTrans();
    }

    /**
     * Depends on onCreateView having set detailParam, photo, logger, params and views; all setup
     * is skipped when there is no photo.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        if (this.detailParam != null && this.detailParam.mPhoto != null) {
            PhotoDetailCallerContext callerContext = new PhotoDetailCallerContext();
            this.detailController = callerContext;
            callerContext.fragment = this;
            // One DetailCommentsFragment serves as both the detail and the generic comments
            // fragment of the context.
            callerContext.detailCommentsFragment = new DetailCommentsFragment();
            callerContext.commentsFragment = callerContext.detailCommentsFragment;
            this.detailController.webFragment = this.webFragment;
            this.detailController.shadowView = this.shadowView;
            getContext();
            // Seeded with the photo and any initial comment from the parameters; reload at the end
            // of setup starts loading.
            CommentManager commentManager = new CommentManager(this.photo, this.detailParam.getDetailCommonParam().getComment());
            this.commentManager = commentManager;
            this.detailController.commentManager = commentManager;
            PhotoDetailCallerContext callerContext2 = this.detailController;
            // The logger built in onCreateView is shared with the context rather than replaced, so
            // its enter time is kept.
            PhotoDetailLogger photoDetailLogger = this.detailLogger;
            callerContext2.logger = photoDetailLogger;
            QPhoto qPhoto = this.photo;
            photoDetailLogger.setReferUrlPackage(ClientLogger.getCurrentUrlPackage()).setBaseFeed(qPhoto != null ? qPhoto.mEntity : null).setDetailParam(this.detailParam.getSlidePlan(), this.detailParam.getBaseFeed(), this.detailParam.mSource).buildUrlPackage(this);
            this.detailController.playProgressTracker = new PlayProgressTracker();
            this.detailController.extraState = new DetailExtraState();
            // Both flags come from isFullScreen, so slide mode and full-screen mode always agree
            // here.
            this.detailController.fullScreen = isFullScreen();
            this.detailController.slideMode = isFullScreen();
            this.detailController.currentPage = isCurrentPage();
            // Global params come from the pager when there is one, otherwise from a hosting
            // PhotoDetailActivity; in neither case the field keeps its prior value.
            SlidePlayViewPager slidePlayViewPager = this.slidePlayViewPager;
            if (slidePlayViewPager != null) {
                this.detailController.globalParams = (DetailGlobalParams) slidePlayViewPager.getGlobalParams();
            } else if (getContext() instanceof PhotoDetailActivity) {
                this.detailController.globalParams = ((PhotoDetailActivity) getContext()).globalParams;
            }
            // Only the current page creates the data flow manager, so off-screen pages share the
            // one already in global params.
            if (isCurrentPage()) {
                this.detailController.globalParams.dataFlowManager = new DetailDataFlowManager(this.detailParam, getActivity());
            }
            PhotoDetailCallerContext callerContext3 = this.detailController;
            callerContext3.slidePlayViewPager = this.slidePlayViewPager;
            callerContext3.pageEventListener = this.pageEventListener;
            callerContext3.pageListener = this.pageListener;
            // The player controller is registered as an attach listener and as the player holder,
            // so selection and scroll callbacks reach the player.
            DetailPlayerController detailPlayerController = new DetailPlayerController(this, this.detailParam.mPhoto, this.detailParam.getDetailPlayConfig(), this.detailParam.getSlidePlan());
            detailPlayerController.setLogger(this.detailLogger);
            this.detailController.attachListeners.add(detailPlayerController);
            PhotoDetailCallerContext callerContext4 = this.detailController;
            callerContext4.playerHolder = detailPlayerController;
            callerContext4.fromProfile = this.detailParam.getDetailCommonParam().isFromProfile();
            this.detailController.landscape = ScreenUtils.isLandscape(getContext());
            if (SingletonRegistry.get(SameCityGuideSetting.class).needEyemaxSplash() && (this.detailParam.getBizType() == 4 || this.detailParam.getSlidePlan().isThanos())) {
                this.splashHelper = new EyemaxSplashHelper(getActivity(), false);
            }
            this.detailController.splashHelper = this.splashHelper;
            // Created once: full-screen pages get the slide-play presenter, others get the normal
            // and panel presenters, and splash presenters are added under the same condition used
            // for splashHelper, with the feed splash only for biz type 4.
            if (this.presenterGroup == null) {
                this.presenterGroup = new PresenterManager();
                if (isFullScreen()) {
                    this.presenterGroup.add(new SlidePlayDetailPresenter(this.detailParam, this.nasaParam, this));
                } else {
                    this.presenterGroup.add(new NormalDetailPresenter(this.detailParam, this));
                    this.presenterGroup.add(new DetailPanelPresenter(getChildFragmentManager(), this.contentView));
                }
                if (SingletonRegistry.get(SameCityGuideSetting.class).needEyemaxSplash() && (this.detailParam.getBizType() == 4 || this.detailParam.getSlidePlan().isThanos())) {
                    this.presenterGroup.add(new EyemaxSplashPresenter());
                    this.presenterGroup.add(new SplashSlidePresenter());
                    if (this.detailParam.getBizType() == 4) {
                        this.presenterGroup.add(new SplashFeedPresenter());
                    }
                }
                // Presenters are created on the view before the bind below gives them their data.
                this.presenterGroup.create(getView());
            }
            PresenterManager presenterManager = this.presenterGroup;
            // Presenters receive these objects in this order, including the caller context and the
            // activity.
            presenterManager.bind(new Object[]{this.detailParam, this.adDetailParam, this.thanosDetailParam, this.nasaParam, this.detailController, getActivity()});
            DetailGlobalParams globalParams = this.detailController.globalParams;
            // The video stat reporter is wired only when global params were found.
            if (globalParams != null) {
                this.detailController.logger.setVideoStatEventReporter(globalParams.videoStatEventReporter);
            }
            // A stop request goes out for live playback elsewhere as this detail page sets up.
            EventBus.getDefault().post(new LivePlayControlEvent.StopLivePlayEvent());
            // Emits the gesture layer view through the context's subject for whichever presenters
            // observe it.
            this.detailController.gestureViewSubject.onNext(getView().findViewById(R.id.detail_gesture_layer));
            this.commentManager.reload();
            this.detailParam.mPhoto.mEntity.startSyncWithFragment(this.lifecycle());
            // Called last, after presenters are bound and comments are loading.
            onPageCreated();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        PhotoDetailCallerContext callerContext = this.detailController;
        // Forwarded only while attached, so off-screen pages in the pager ignore rotation.
        if (callerContext != null && this.attached) {
            // Emits true for landscape and false for any other orientation.
            callerContext.orientationSubject.onNext(Boolean.valueOf(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE));
        }
    }

    /**
     * Registers on the EventBus only when not already registered, since the bus rejects a second
     * registration of the same subscriber.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        boolean inflateMask = false;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.detailParam = (PhotoDetailParam) Parcels.unwrap(getArguments().getParcelable("PHOTO"));
        AdDetailBizParam bizParamFromBundle = AdDetailBizParam.getBizParamFromBundle(getArguments());
        this.adDetailParam = bizParamFromBundle;
        // Missing business parameters are replaced by empty defaults, so later binding never
        // passes null for them.
        if (bizParamFromBundle == null) {
            this.adDetailParam = new AdDetailBizParam();
        }
        ThanosDetailBizParam bizParamFromBundle2 = ThanosDetailBizParam.getBizParamFromBundle(getArguments());
        this.thanosDetailParam = bizParamFromBundle2;
        if (bizParamFromBundle2 == null) {
            this.thanosDetailParam = new ThanosDetailBizParam();
        }
        NasaBizParam bizParamFromBundle3 = NasaBizParam.getBizParamFromBundle(getArguments());
        this.nasaParam = bizParamFromBundle3;
        if (bizParamFromBundle3 == null) {
            this.nasaParam = new NasaBizParam();
        }
        // A retained rootView is reused, so the layout choice and view lookups happen only on
        // first inflation.
        if (this.rootView == null) {
            if (!isFullScreen()) {
                this.rootView = ViewInflater.inflate(layoutInflater, R.layout.item_detail, viewGroup, false);
            } else {
                this.rootView = ViewInflater.inflate(layoutInflater, R.layout.live_detail, viewGroup, false);
                PhotoDetailParam photoDetailParam = this.detailParam;
                if (photoDetailParam != null && photoDetailParam.mPhoto != null && PhotoCommercialUtil.needAdjustLayout(photoDetailParam.mPhoto)) {
                    PhotoCommercialUtil.adjustLayout(this.rootView);
                }
            }
            this.contentView = this.rootView.findViewById(R.id.slide_play_player_layout);
            this.bottomView = this.rootView.findViewById(R.id.detail_bottom_bar);
            this.shadowView = this.rootView.findViewById(R.id.bottom_shadow);
            this.splashStub = (ViewStub) this.rootView.findViewById(R.id.eye_max_mask_stub);
        }
        // A new logger is built on every call, from the parameters even when they are null.
        PhotoDetailLogger buildFromParams = PhotoDetailLogger.buildFromParams(this.detailParam);
        this.detailLogger = buildFromParams;
        buildFromParams.logEnterTime();
        PhotoDetailParam photoDetailParam2 = this.detailParam;
        if (!(photoDetailParam2 == null || photoDetailParam2.mPhoto == null)) {
            this.detailParam.mPhoto.setPosition(this.detailParam.mPhotoIndexByLog);
            this.photo = this.detailParam.mPhoto;
            // A cached copy of the same photo, when present, refreshes the photo's metadata and
            // user before use.
            QPhoto cachedPhoto = PhotoCommercialUtil.getCachedPhoto(this.photo.getPhotoId());
            if (cachedPhoto != null) {
                this.photo.getPhotoMeta().sync(cachedPhoto.getPhotoMeta());
                this.photo.getUser().sync(cachedPhoto.getUser());
            }
            if (PhotoCommercialUtil.isAd(this.photo.getAdvertisement()) && PhotoCommercialUtil.canReuseWebFragment(getActivity())) {
                this.webFragment = AdRecycleWebFragment.obtain(this.photo.mEntity);
            }
            this.photo.startSyncWithFragment(this.lifecycle());
            updatePhotoRecord();
            QPhoto qPhoto = this.photo;
            // The mask stub is inflated only for a video ad whose landing page interaction type is
            // 1.
            if (qPhoto != null && qPhoto.isVideoType() && PhotoCommercialUtil.isAd(qPhoto.getAdvertisement())) {
                PhotoAdvertisement.LandingPageInfo landingPageInfo = PhotoCommercialUtil.getLandingPageInfo(qPhoto);
                if (landingPageInfo != null && landingPageInfo.mLandingPageInteractionType == 1) {
                    inflateMask = true;
                }
            }
            // A ViewStub leaves its parent once inflated, so a null parent means it was already
            // inflated and is skipped.
            if (inflateMask && this.splashStub != null && this.splashStub.getParent() != null) {
                this.splashStub.inflate();
            }
        }
        PhotoDetailParam photoDetailParam3 = this.detailParam;
        // Without a photo the activity is finished, but the root view is still returned.
        if (photoDetailParam3 == null || photoDetailParam3.mPhoto == null) {
            getActivity().finish();
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        // The shared detail cache is cleared when this fragment is destroyed.
        SingletonRegistry.get(DetailCacheManager.class).clear();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Play info is still reported after the view is gone, using the logger and player holder
        // that remain; a page opened without a photo has no player holder and reports nothing.
        EventBus.getDefault().unregister(this);
        if (this.detailController != null) {
            reportPlayInfo();
        }
        // The context is released only after play info was reported from it.
        PhotoDetailCallerContext callerContext = this.detailController;
        if (callerContext != null) {
            callerContext.release();
        }
        // The photo is marked inactive so it is not left recorded as active after the view is
        // gone.
        QPhoto qPhoto = this.photo;
        if (qPhoto != null) {
            CommonHelper.markInactive(qPhoto);
        }
    }

    /**
     * MUTE sets both channels to 0 and UN_MUTE to 1; other actions and pages without a player are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MuteEvent muteEvent) {
        if (muteEvent != null && this.detailController != null) {
            PlayerHolder playerHolder = this.detailController.playerHolder;
            if (playerHolder != null && playerHolder.getPlayer() != null) {
                MuteEvent.MuteAction muteAction = muteEvent.action;
                if (muteAction == MuteEvent.MuteAction.MUTE) {
                    this.detailController.playerHolder.getPlayer().setVolume(0.0f, 0.0f);
                } else if (muteAction == MuteEvent.MuteAction.UN_MUTE) {
                    this.detailController.playerHolder.getPlayer().setVolume(1.0f, 1.0f);
                }
            }
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean z) {
        super.onMultiWindowModeChanged(z);
        PhotoDetailCallerContext callerContext = this.detailController;
        // Like rotation, multi-window changes reach presenters only while the page is attached.
        if (callerContext != null && this.attached) {
            callerContext.multiWindowSubject.onNext(Boolean.valueOf(z));
        }
    }

    /**
     * A pause event is posted unless the config asks to keep playing on exit and the activity is
     * finishing; for example continue-play with a finishing activity posts no pause, while
     * continue-play without finishing still pauses.
     */
    @Override
    public void onPause() {
        if (this.detailController != null) {
            if (!this.detailParam.getDetailPlayConfig().isContinuePlayWhileExit() || !getActivity().isFinishing()) {
                EventBus.getDefault().post(new PlayEvent(this.photo.mEntity, PlayEvent.Status.PAUSE, 5));
            }
            // A finishing activity is also signalled through the context's finish observer.
            if (getActivity() != null && getActivity().isFinishing()) {
                ((Observer) this.detailController.finishObserver).onNext(true);
            }
        }
        super.onPause();
        DetailVisibilityEvent visibilityEvent = new DetailVisibilityEvent();
        EventBus.getDefault().post(visibilityEvent);
        // Background time and comment stay are recorded only for a logger that has started
        // logging.
        if (this.detailLogger.hasStartLog()) {
            this.detailLogger.enterBackground();
            this.detailLogger.exitStayForComments();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DetailVisibilityEvent visibilityEvent = new DetailVisibilityEvent();
        EventBus.getDefault().post(visibilityEvent);
        if (this.detailLogger.hasStartLog()) {
            this.detailLogger.exitBackground();
        }
        // Resume is requested only for the selected page that finished setup, so off-screen pages
        // stay paused.
        if (this.selected && this.detailController != null) {
            EventBus.getDefault().post(new PlayEvent(this.photo.mEntity, PlayEvent.Status.RESUME, 5));
        }
    }

    /**
     * Completes the URL package and signals finish before the player may be handed over.
     */
    @Override
    public void onFinishPage() {
        PhotoDetailLogger photoDetailLogger = this.detailLogger;
        if (photoDetailLogger != null) {
            photoDetailLogger.fulfillUrlPackage();
        }
        PhotoDetailCallerContext callerContext = this.detailController;
        if (callerContext != null) {
            callerContext.finishSubject.onNext(true);
        }
        PhotoDetailParam photoDetailParam = this.detailParam;
        // With a sharing config and a shareable player, the player is handed off and the saved
        // video stat event id, background duration and first frame time are returned to the caller
        // with result code -1, which is Activity.RESULT_OK.
        if (photoDetailParam != null && photoDetailParam.getDetailPlayConfig().isSharePlayer() && SharedPlayerHelper.canShare(this.photo, this.detailLogger)) {
            SharedPlayerHelper.share(this.photo, true, this.detailController.playerHolder.getPlayer(), this.detailLogger);
            Intent intent = CommonHelper.newIntent("KEY_VIDEO_STATE_EVENT_ID", VideoStatEventStore.save(this.detailLogger.getVideoStatEvent(ClientLogger.getPageInfo(this))));
            intent.putExtra("KEY_DETAIL_PAGE_PAUSE", this.detailLogger.getCurrentPageBackgroundDuration());
            intent.putExtra("KEY_DETAIL_FIRST_FRAME_TIME", this.detailLogger.mFirstFrameTime);
            getActivity().setResult(-1, intent);
        }
    }
}
