/*
 * Shows one photo as a page of the music station vertical pager, and wires a play controller, a
 * player, a list of presenters and a logger to the photo passed in its arguments. onCreateView
 * unpacks the detail and music station params, registers on the event bus, inflates the root view,
 * fetches the activity's view model and builds the logger. onActivityCreated then builds the
 * PlayController, player controller, optional helper and presenters, and binds the presenters to
 * the params. Page attach and start callbacks run the view model's handler chain and give each
 * play a fresh logger. onDestroyView undoes the view-time wiring in a fixed order.
 */
package app.photodetail.musicstation;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManagerImpl;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.activitycontext.ActivityContext;
import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.library.widget.viewpager.VerticalViewPager;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.detail.musicstation.MusicStationBizParam;
import com.yxcorp.gifshow.detail.presenter.ScaleHelpPresenter;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.MusicStationLogger;
import com.yxcorp.gifshow.log.PhotoDetailLogger;
import com.yxcorp.gifshow.plugin.impl.profile.ProfilePlugin;
import com.yxcorp.gifshow.util.DateUtils;

import app.post.PostUtils;
import app.post.listener.PageEventListener;
import app.core.main.page.PageListener;
import app.detail.slide.sidebar.MusicStationPresenter;
import app.detail.musicstation.presenter.MusicStationHelperPresenter;
import app.detail.slide.sidebar.PhotoBackPresenter;
import app.detail.slide.sidebar.PhotoLikePresenter;
import app.detail.slide.sidebar.PhotoStatPresenter;
import app.detail.slide.sidebar.PhotoVideoPresenter;
import app.detail.slide.sidebar.SwipeToMusicPresenter;
import app.detail.musicstation.slide.bottom.share.ShareAnimPresenter;
import app.detail.presenter.extra.DetailExtraPresenter;
import app.detail.presenter.AvatarPresenter;
import app.detail.presenter.DetailLogPresenter;
import app.detail.presenter.ExperimentPresenter;
import app.detail.presenter.PhotoCoverPresenter;
import app.detail.presenter.PhotoInfoPresenter;
import app.detail.presenter.PhotoLabelPresenter;
import app.detail.presenter.PhotoTextPresenter;
import app.detail.presenter.PlayProgressPresenter;
import app.detail.presenter.PlayerControlPresenter;
import app.detail.slideplay.comment.panel.CommentPanelPresenter;
import app.detail.slideplay.comment.preload.CommentPreloadPresenter;
import app.detail.slideplay.preload.PhotoDetailPreloadPresenter;
import app.detail.slideplay.comment.CommentEntryPresenter;
import app.core.main.detail.fragment.BaseDetailFragment;
import app.detail.slideplay.DetailParamHolder;
import app.detail.slideplay.PlayController;
import app.comment.list.CommentManager;
import app.detail.photo2.DetailCommentsFragment;
import app.detail.touch.MuteEvent;
import app.detail.DetailGlobalParams;
import app.photo.DetailSessionManager;
import app.slide.event.PlayerStartEvent;
import app.local.home.header.mode.ChildLockHelper;
import app.log.LogSupplier;
import app.log.ClientLogger;
import app.plugin.profile.param.ProfileStartParam;
import app.home.permission.ViewInflater;
import app.util.CommonUtils;
import app.helper.CommonHelper;
import app.common.core.image.avatar.AvatarSize;
import app.detail.musicstation.album.fragment.SingerAlbumFragment;
import app.detail.musicstation.chain.ChainHandler;
import app.detail.musicstation.chain.HandlerChain;
import app.detail.musicstation.chain.HandlerNode;
import app.detail.musicstation.controller.MusicStationController;
import app.core.main.detail.musicstation.state.MusicStationViewModel;
import app.detail.musicstation.slide.helper.MusicStationHelper;
import app.detail.musicstation.utils.MusicStationUtils;
import app.detail.media.DetailPlayer;
import app.detail.player.PlayerHolder;
import app.detail.player.DetailPlayerController;
import app.utility.ScreenUtils;
import app.singleton.SingletonRegistry;
import app.availability.PluginManager;
import app.feed.util.FeedInfo;
import common.profile.log.model.ProfileSourceInfo;
import framework.media.config.ExperimentConfig;
import framework.media.event.AppEnterBackgroundEvent;
import framework.media.event.AppEnterForegroundEvent;
import framework.media.player.PlayerEventCenter;
import framework.media.player.event.PlayerEvent;
import app.prefs2.AppPreferences;
import mvps.presenter.PresenterManager;
import app.mvps.core.sync.LiveStreamSyncable;

import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentTransaction;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * Detail page for a single music station photo. It relies on the base fragment for the pager
 * reference, root view, page state checks and the listener list that it shares with
 * PlayController.
 */
public class MusicStationDetailFragment extends BaseDetailFragment {

    /**
     * Created once in onActivityCreated and reused if the activity is created again; unbound in
     * onDestroyView and destroyed in onDestroy.
     */
    public PresenterManager presenterManager;
    /**
     * Unwrapped from the "PHOTO" argument in onCreateView. If it or its photo is null, the
     * activity is finished and no view is returned.
     */
    public PhotoDetailParam detailParam;
    public MusicStationBizParam musicStationParam;
    /**
     * Same object as detailParam.mPhoto; its position is set from the param's log index before it
     * is stored.
     */
    public QPhoto photo;
    /**
     * Built in onActivityCreated, so it stays null before that and whenever the detail param has
     * no photo; most callbacks check it first.
     */
    public PlayController playController;
    /**
     * Looked up once, when the root view is first inflated; isTouchInPanel measures touches
     * against it.
     */
    public View panelView;
    /**
     * Built from the params in onCreateView, then replaced by a new instance on every onPageStart;
     * the controller and player holder are repointed to each replacement.
     */
    public PhotoDetailLogger logger;
    public Disposable reverseRequestSubscription;
    /**
     * Taken from the hosting activity in onCreateView and shared with the other pages; it carries
     * the controller, handler chain, subjects and live data used here.
     */
    public MusicStationViewModel musicStationViewModel;
    /**
     * Subscribed in onCreateView; disposed and cleared in onDestroyView.
     */
    public Disposable pageSelectSubscription;
    /**
     * Created only in tab style with the helper enabled; when it already exists, it is pointed at
     * the new photo and player instead.
     */
    public MusicStationHelper musicStationHelper;
    /**
     * Handed to PlayController as its page event listener in onActivityCreated.
     */
    public final PageEventListener pageListener = new MusicStationPageEventListener(this);
    public final PageListener viewListener = new MusicStationPageListener(this);

    // Errors of the page select stream are dropped.
    public static void ignoreError(Throwable error) throws Exception {
    }

    /**
     * Runs when the page becomes attached in the pager: updates the guide flag, runs the handler
     * chain, then starts this play's log.
     */
    @Override
    public void onPageAttached() {
        VerticalViewPager viewPager = slidePlayViewPager;
        // Once the pager's current index is past 5000 and the first-show guide flag is still set,
        // the flag is written as false.
        if (viewPager != null && viewPager.getCurrentItem() > 5000 && AppPreferences.isFirstShowMusicStationGuide()) {
            CommonHelper.putBoolean(AppPreferences.preferences, "first_show_music_station_guide", false);
        }
        MusicStationViewModel viewModel = this.musicStationViewModel;
        if (viewModel != null) {
            MusicStationBizParam bizParam = this.musicStationParam;
            if (bizParam != null && bizParam.mIsMusicStationTabStyle) {
                // The chain runs only in tab style with a view model present, and every attach
                // walks it again from the head.
                HandlerChain chain = viewModel.handlerChain;
                HandlerNode head = chain.head;
                HandlerNode node = head;
                if (head != null) {
                    // Reset every handler, then stop at the first one that handles the page.
                    for (; node != null; node = node.next) {
                        ChainHandler handler = node.handler;
                        if (handler != null) {
                            handler.reset();
                        }
                    }
                    // Handlers are asked in list order, so a handler earlier in the chain wins. A
                    // null handler counts as not handled and the walk continues.
                    for (HandlerNode current = chain.head; current != null; current = current.next) {
                        ChainHandler handler = current.handler;
                        boolean handled;
                        if (handler != null) {
                            handled = handler.handle();
                        } else {
                            handled = false;
                        }
                        if (handled) {
                            break;
                        }
                    }
                }
            }
        }
        handlePageAttached();
        // The photo is marked as shown only while the page is visible.
        if (isPageVisible()) {
            photo.setShowed(true);
        }
        logPhotoEvent();
        logger.startLog().logEnterTime();
        // When the app is already in the background at attach time and a start log exists, the
        // logger records this play as started from the background.
        if (ActivityContext.instance.inBackground && logger.hasStartLog()) {
            logger.enterMusicStationBackground();
            logger.setMusicStationPlayFromBackground(true);
        }
        MusicStationHelper helper = this.musicStationHelper;
        if (helper != null) {
            // Posts message 111 to the helper's handler. onPageStart removes every pending message
            // on that same handler.
            helper.handler.sendEmptyMessage(111);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Screen state is pushed only while the page is active and the controller exists. It is
        // computed from the current activity, and the raw configuration goes to the view model
        // too.
        if (this.playController != null && isPageActive()) {
            this.playController.screenStateSubject.onNext(ScreenUtils.getScreenState(getActivity()));
            MusicStationViewModel viewModel = this.musicStationViewModel;
            if (viewModel != null) {
                viewModel.configurationSubject.onNext(configuration);
            }
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        PlayController controller = this.playController;
        // Forwarded only while the page is attached, first to the controller and then to the view
        // model's subject.
        if (controller != null && this.pageAttached) {
            controller.multiWindowModeSubject.onNext(Boolean.valueOf(isInMultiWindowMode));
            MusicStationViewModel viewModel = this.musicStationViewModel;
            if (viewModel != null) {
                viewModel.multiWindowModeSubject.onNext(Boolean.valueOf(isInMultiWindowMode));
            }
        }
    }

    @Override
    public LogSupplier getPageLogger() {
        return this.logger;
    }

    @Override
    public boolean isPageReady() {
        // True only when the photo, the controller, its player holder and the activity are all
        // present.
        if (this.photo != null) {
            PlayController controller = this.playController;
            if (controller != null && controller.playerHolder != null && getActivity() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Used through PostUtils.resubscribe in onActivityCreated. Every item from the controller's
     * reverse request stream goes to a ReverseRequestConsumer that is bound to this fragment.
     */
    public Disposable subscribeReverseRequest(Void ignored) {
        return ((Observable) this.playController.reverseRequestObservable).subscribe((Consumer) new ReverseRequestConsumer(this));
    }

    /**
     * Observer of the view model's singerAlbumVisible value. It opens the album page only for
     * true, and only while the page is active with a controller and an activity.
     */
    public void openSingerAlbumPage(Boolean show) {
        if (this.playController != null && isPageActive() && show && getActivity() != null) {
            Fragment fragment = new SingerAlbumFragment();
            QPhoto currentPhoto = this.photo;
            Bundle bundle = new Bundle();
            // The album page gets the current photo, source type 0 and page type "author" as its
            // arguments.
            bundle.putSerializable("photo", currentPhoto);
            bundle.putInt("source_type", 0);
            bundle.putString("page_type", "author");
            fragment.setArguments(bundle);
            // The album fragment is added over the activity's container with enter and exit
            // animations. It is placed on the back stack under its own name, so back pops it.
            FragmentManagerImpl fragmentManager = (FragmentManagerImpl) (Object) getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = CommonHelper.beginTransaction(fragmentManager, 2130772137, 2130772144);
            transaction.add(2131305301, fragment, null);
            transaction.addToBackStack("music_station_singer_album_page");
            transaction.commit();
        }
    }

    /**
     * True only when the panel exists, is visible and is attached, and the touch's raw Y lies
     * strictly between the panel's top and bottom on screen. X is not checked. For example, with a
     * top at 800 and a height of 400, a rawY of 900 is inside, while 800 and 1200 are outside.
     */
    public boolean isTouchInPanel(MotionEvent event, boolean touchHandled) {
        View panel = this.panelView;
        boolean inside = false;
        if (panel != null) {
            if (panel.getVisibility() != View.VISIBLE) {
                return false;
            }
            if (!ViewCompat.isAttachedToWindow(this.panelView)) {
                return false;
            }
            int[] location = new int[2];
            // Screen coordinates are used so they match getRawY, which is also relative to the
            // screen.
            this.panelView.getLocationOnScreen(location);
            if (event.getRawY() > location[1]) {
                float rawY = event.getRawY();
                int top = location[1];
                if (rawY < this.panelView.getHeight() + top) {
                    inside = true;
                }
            }
        }
        return inside;
    }

    @Override
    public void onPageDetached() {
        // Detach handling is left entirely to the base fragment.
        handlePageDetached();
    }

    @Override
    public int getCategory() {
        return 4;
    }

    @Override
    public ClientContent.ContentPackage getContentPackage() {
        // Built from whichever logger is current, so after onPageStart this reflects the new
        // play's logger.
        return this.logger.buildContentPackage();
    }

    @Override
    public ClientContent.ContentPackage getContentPackageOnLeave() {
        return this.logger.buildContentPackage();
    }

    @Override
    public int getPage() {
        return 30142;
    }

    @Override
    public int getPageId() {
        return 64;
    }

    @Override
    public String getPageParams() {
        String photoInfo;
        if (this.detailParam != null) {
            String preUserId = this.detailParam.getDetailCommonParam().getPreUserId();
            String prePhotoId = "_";
            String userPart;
            if (preUserId == null) {
                userPart = "_";
            } else {
                userPart = this.detailParam.getDetailCommonParam().getPreUserId();
            }
            if (this.detailParam.getDetailCommonParam().getPrePhotoId() != null) {
                prePhotoId = this.detailParam.getDetailCommonParam().getPrePhotoId();
            }
            photoInfo = String.format("%s/%s", userPart, prePhotoId);
        } else {
            photoInfo = "";
        }
        String format = CommonUtils.format("created=%s&liked=%s&followed=%s&num_like=%s&num_comment=%s&num_play=%s&show_index=%s&exp_tag=%s&photo_id=%s&photo_type=%s&author_id=%s&photoinfo=%s&llsid=%s&is_full_screen=%s&is_child_lock=%s&share_identify=%s&is_long_video=%s", new Object[]{DateUtils.formatTime(this.photo.created()), Boolean.valueOf(this.photo.isLiked()), Boolean.valueOf(this.photo.getUser().isFollowingOrFollowRequesting()), Integer.valueOf(this.photo.numberOfLike()), Integer.valueOf(this.photo.numberOfComments()), Integer.valueOf(this.photo.numberOfReview()), Integer.valueOf(this.photo.getPosition() + 1), this.photo.getExpTag(), this.photo.getPhotoId(), Integer.valueOf(this.photo.getType()), this.photo.getUserId(), photoInfo, this.photo.getListLoadSequenceID(), Boolean.valueOf(true), Boolean.valueOf(ChildLockHelper.isChildLockEnabled()), Boolean.valueOf(this.photo.isShareToFollow()), Boolean.valueOf(FeedInfo.isLongVideo(this.photo.mEntity))});
        StringBuilder sb = new StringBuilder(format);
        // Extra page url params are appended as "&key=value" in the map's iteration order, but
        // only when the map is non-null and non-empty.
        if (!(this.detailParam.getDetailLogParam().getPageUrlParamMap() == null || this.detailParam.getDetailLogParam().getPageUrlParamMap().isEmpty())) {
            for (String key : (Set<String>) (Set) this.detailParam.getDetailLogParam().getPageUrlParamMap().keySet()) {
                CommonHelper.append(sb, "&", key, "=");
                sb.append(this.detailParam.getDetailLogParam().getPageUrlParamMap().get(key));
            }
        }
        return sb.toString();
    }

    @Override
    public boolean isStaticPage() {
        return false;
    }

    /**
     * Sets the photo's exp tag one of two ways depending on whether the page is visible.
     */
    public final void logPhotoEvent() {
        if (isPageVisible()) {
            CommonHelper.setExpTagFromLookup(this.photo);
        } else {
            CommonHelper.setExpTagFromFormat(this.photo);
        }
    }

    @Override
    public void openDetailPage() {
        ((PhotoDetailActivity) getActivity()).setDetailParam(this.detailParam);
        super.handleOpenDetailPage();
    }

    /**
     * Fills the current logger with the refer url package, the base feed (null without a photo),
     * the slide plan, the param's feed and its source, then builds the url package for this page.
     * It runs again after each logger swap, because a new logger starts without these.
     */
    public final void setupUrlPackage() {
        ((LogSupplier) this.logger).setReferUrlPackage(ClientLogger.getReferUrlPackage()).setBaseFeed(this.photo != null ? this.photo.mEntity : null).setDetailParam(this.detailParam.getSlidePlan(), this.detailParam.getBaseFeed(), ((DetailParamHolder) (Object) this.detailParam).mSource).buildUrlPackage(this);
    }

    /**
     * Copies the earphone and profile-feed flags into the logger before the player holder logs its
     * stats, so both the controller and its holder must exist.
     */
    public final void uploadPlayStats() {
        this.logger.setHasUsedEarphone(this.playController.hasUsedEarphone).setProfileFeedOn(this.profileFeedOn);
        this.playController.playerHolder.logPlayStat(getUrl(), ClientLogger.getPageLogInfo(this));
    }

    /**
     * True only with a started log and a present player that is not paused. It gates the
     * background and foreground timing events.
     */
    public final boolean isPlayingWithLog() {
        if (this.logger != null && this.logger.hasStartLog()) {
            PlayController controller = this.playController;
            if (controller != null && controller.playerHolder != null && this.playController.playerHolder.getPlayer() != null && !this.playController.playerHolder.getPlayer().isPaused()) {
                return true;
            }
        }
        return false;
    }

    @Override
    @Nullable
    public ClientEvent.ExpTagTrans getExpTagTrans() {
        return this.logger.buildExpTagTrans();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        PhotoDetailParam param = this.detailParam;
        if (param != null) {
            // Nothing is wired when the param or its photo is missing, so playController stays
            // null.
            if (param.mPhoto == null) {
                return;
            }
            PlayController controller = new PlayController();
            this.playController = controller;
            // The controller shares the base fragment's listener list, and the player controller
            // is added to that list so it receives the fragment callbacks.
            controller.fragmentListeners = super.fragmentListeners;
            controller.fragment = this;
            controller.logger = this.logger;
            controller.detailCommentsFragment = new DetailCommentsFragment();
            controller.commentManager = new CommentManager(param.mPhoto, param.getDetailCommonParam().getComment());
            setupUrlPackage();
            // A snapshot of visibility when the controller is built; it is not kept in sync here.
            this.playController.pageVisible = isPageVisible();
            SlidePlayViewPager viewPager = this.slidePlayViewPager;
            // Global params come from the pager when the page is hosted in one, or else from a
            // hosting PhotoDetailActivity; otherwise they are left unset.
            if (viewPager != null) {
                this.playController.globalParams = (DetailGlobalParams) viewPager.getGlobalParams();
            } else if (getContext() instanceof PhotoDetailActivity) {
                this.playController.globalParams = ((PhotoDetailActivity) getContext()).globalParams;
            }
            PlayController current = this.playController;
            current.slidePlayViewPager = this.slidePlayViewPager;
            current.pageEventListener = this.pageListener;
            current.pageListener = this.viewListener;
            // Software decoding is forced on for this page before the player controller reads the
            // play config.
            this.detailParam.getDetailPlayConfig().setUseSWDecoder(true);
            PhotoDetailParam playParam = this.detailParam;
            DetailPlayerController playerController = new DetailPlayerController(this, playParam.mPhoto, playParam.getDetailPlayConfig(), this.detailParam.getSlidePlan());
            playerController.setLogger(this.logger);
            this.playController.fragmentListeners.add(playerController);
            this.playController.playerHolder = playerController;
            // The previous subscription is passed in together with the subscribe function. The
            // result is kept so onDestroyView can dispose it.
            this.reverseRequestSubscription = PostUtils.resubscribe(this.reverseRequestSubscription, this::subscribeReverseRequest);
            // A new helper is built around the player only the first time in tab style with the
            // helper enabled. Later runs retarget an existing helper at the current photo and
            // player.
            if (this.musicStationParam.mIsMusicStationTabStyle && this.musicStationHelper == null && MusicStationUtils.isHelperEnabled()) {
                this.musicStationHelper = new MusicStationHelper(this.playController.playerHolder.getPlayer(), this.photo, this.musicStationViewModel);
            } else {
                MusicStationHelper helper = this.musicStationHelper;
                if (helper != null) {
                    helper.photo = this.photo;
                    DetailPlayer player = this.playController.playerHolder.getPlayer();
                    helper.player = player;
                }
            }
            // The presenters are created only once per fragment and added in the order listed. The
            // experiment presenter is included only when the experiment config is enabled.
            if (this.presenterManager == null) {
                PresenterManager newManager = new PresenterManager();
                this.presenterManager = newManager;
                newManager.add(new PhotoInfoPresenter());
                this.presenterManager.add(new PhotoCoverPresenter());
                this.presenterManager.add(new PlayerControlPresenter());
                this.presenterManager.add(new PlayProgressPresenter());
                this.presenterManager.add(new DetailExtraPresenter());
                this.presenterManager.add(new ScaleHelpPresenter());
                this.presenterManager.add(new DetailLogPresenter());
                if (ExperimentConfig.isEnabled()) {
                    this.presenterManager.add(new ExperimentPresenter());
                }
                this.presenterManager.add(new PhotoTextPresenter());
                this.presenterManager.add(new PhotoLabelPresenter());
                this.presenterManager.add(new PhotoLikePresenter());
                this.presenterManager.add(new PhotoBackPresenter());
                this.presenterManager.add(new SwipeToMusicPresenter(this.musicStationParam.mEnableSwipeToMusicStationFeed));
                this.presenterManager.add(new AvatarPresenter(AvatarSize.MIDDLE));
                this.presenterManager.add(new CommentPanelPresenter());
                this.presenterManager.add(new CommentEntryPresenter());
                this.presenterManager.add(new ShareAnimPresenter());
                this.presenterManager.add(new MusicStationPresenter());
                this.presenterManager.add(new PhotoStatPresenter());
                this.presenterManager.add(new CommentPreloadPresenter());
                this.presenterManager.add(new PhotoDetailPreloadPresenter());
                this.presenterManager.add(new PhotoVideoPresenter());
                // Receives the helper as it is at this point, which is null when no helper was
                // built.
                this.presenterManager.add(new MusicStationHelperPresenter(this.musicStationHelper));
                // Presenters are created against the fragment's root view, so onCreateView must
                // already have inflated it.
                this.presenterManager.create(getView());
            }
            PresenterManager manager = this.presenterManager;
            PhotoDetailParam bindParam = this.detailParam;
            MusicStationBizParam bizParam = this.musicStationParam;
            PlayController bindController = this.playController;
            // Binding happens on every activity creation with the detail param, the biz param and
            // the controller, in that order.
            manager.bind(new Object[]{bindParam, bizParam, bindController});
            ((LiveStreamSyncable) this.detailParam.mPhoto.mEntity).startSyncWithFragment(lifecycle());
            // Base handling runs last, after the controller, player and presenters are wired.
            handleActivityCreated();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        super.onCreateView(inflater, group, bundle);
        this.detailParam = (PhotoDetailParam) Parcels.unwrap(getArguments().getParcelable("PHOTO"));
        this.musicStationParam = MusicStationBizParam.getBizParamFromBundle(getArguments());
        PhotoDetailParam param = this.detailParam;
        if (param != null) {
            QPhoto paramPhoto = param.mPhoto;
            if (paramPhoto != null) {
                // The position comes from the log index, and getPageParams reports it plus one as
                // show_index.
                paramPhoto.setPosition(((DetailParamHolder) (Object) param).mPhotoIndexByLog);
                QPhoto currentPhoto = this.detailParam.mPhoto;
                this.photo = currentPhoto;
                currentPhoto.startSyncWithFragment(lifecycle());
                logPhotoEvent();
            }
        }
        PhotoDetailParam checkedParam = this.detailParam;
        // Without a photo the host activity is finished and no view is made.
        if (checkedParam == null || checkedParam.mPhoto == null) {
            getActivity().finish();
            return null;
        }
        // EventBus throws when an already registered subscriber registers again, so registration
        // is guarded; onDestroyView unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // An existing root view is reused, and the panel is looked up only when the view is first
        // inflated.
        if (this.rootView == null) {
            View view = ViewInflater.inflate(inflater, 2131495981, group, false);
            this.rootView = view;
            this.panelView = view.findViewById(2131305342);
        }
        MusicStationViewModel viewModel = MusicStationUtils.getViewModel(getActivity());
        this.musicStationViewModel = viewModel;
        if (viewModel != null) {
            FragmentActivity activity = getActivity();
            // One controller is created per view model and then shared; later pages reuse it.
            if (viewModel.controller == null) {
                viewModel.controller = new MusicStationController(activity);
            }
        }
        // LiveData hands its latest value to a new observer. Resetting it to false first means
        // that observing does not reopen an album page left open earlier.
        this.musicStationViewModel.singerAlbumVisible.setValue(false);
        this.musicStationViewModel.singerAlbumVisible.observe(getViewLifecycleOwner(), this::openSingerAlbumPage);
        // Background playback is enabled for every music station page.
        this.detailParam.getDetailPlayConfig().setPlayInBackground(true);
        // A logger is built from the params and stamps its enter time at once; the video stat url
        // params are copied in after it.
        PhotoDetailLogger newLogger = PhotoDetailLogger.buildFromParams(this.detailParam);
        this.logger = newLogger;
        newLogger.logEnterTime();
        this.logger.setVideoStatUrlParamMap(this.detailParam.getDetailLogParam().getVideoStatUrlParamMap());
        // Page selection drives onPageSelectChanged, and any stream error goes to ignoreError.
        this.pageSelectSubscription = observePageSelect().subscribe(this::onPageSelectChanged, MusicStationDetailFragment::ignoreError);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        PresenterManager manager = this.presenterManager;
        if (manager != null) {
            // Presenters are destroyed here, after onDestroyView has already unbound them.
            manager.destroy();
        }
        // The detail session manager singleton is released when the fragment itself is destroyed,
        // not when only its view is.
        SingletonRegistry.get(DetailSessionManager.class).release();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tear-down order: dispose the reverse request stream, leave the event bus, upload stats,
        // unbind the presenters, release the controller, reset the exp tag, then drop the page
        // select stream.
        PostUtils.dispose(this.reverseRequestSubscription);
        EventBus.getDefault().unregister(this);
        // Must run before the controller is released, because it reads the player holder. It
        // runs only when playController was built.
        if (this.playController != null) {
            uploadPlayStats();
        }
        PresenterManager manager = this.presenterManager;
        if (manager != null) {
            manager.unbind();
        }
        PlayController controller = this.playController;
        if (controller != null) {
            controller.release();
        }
        QPhoto currentPhoto = this.photo;
        if (currentPhoto != null) {
            CommonHelper.setExpTagFromFormat(currentPhoto);
        }
        Disposable subscription = this.pageSelectSubscription;
        // Disposed only if it is still live, then cleared.
        if (subscription != null && !subscription.isDisposed()) {
            this.pageSelectSubscription.dispose();
            this.pageSelectSubscription = null;
        }
    }

    /**
     * Mute sets both channel volumes to 0 and unmute sets them to 1; any other action, or a
     * missing player, leaves the volume as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MuteEvent muteEvent) {
        if (muteEvent != null && this.playController != null) {
            PlayerHolder playerHolder = this.playController.playerHolder;
            if (playerHolder != null && playerHolder.getPlayer() != null) {
                if (muteEvent.action == MuteEvent.MuteAction.MUTE) {
                    this.playController.playerHolder.getPlayer().setVolume(0.0f, 0.0f);
                } else if (muteEvent.action == MuteEvent.MuteAction.UN_MUTE) {
                    this.playController.playerHolder.getPlayer().setVolume(1.0f, 1.0f);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppEnterBackgroundEvent event) {
        // Background time is logged only while a logged play is actually running.
        if (isPlayingWithLog()) {
            this.logger.enterMusicStationBackground();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppEnterForegroundEvent event) {
        // Matches the background event: foreground time is logged only while a logged play is
        // running.
        if (isPlayingWithLog()) {
            this.logger.exitMusicStationBackground();
        }
    }

    /**
     * Closes the current play's log and opens a new one. The old logger fills its url package and
     * uploads stats before the start event goes out, and only then is it replaced.
     */
    @Override
    public void onPageStart() {
        super.handlePageStart();
        this.logger.fulfillUrlPackage();
        uploadPlayStats();
        SingletonRegistry.get(PlayerEventCenter.class).dispatch((PlayerEvent) new PlayerStartEvent(this.photo.getEntity()));
        // The new logger is pushed to the controller and the player holder, and it gets its url
        // package set up, so later stats land in it. This step needs the controller to exist.
        this.logger = new PhotoDetailLogger();
        PlayController controller = this.playController;
        PhotoDetailLogger photoDetailLogger = this.logger;
        controller.logger = photoDetailLogger;
        controller.playerHolder.setLogger(photoDetailLogger);
        setupUrlPackage();
        MusicStationHelper helper = this.musicStationHelper;
        if (helper != null) {
            // Resets the helper's timestamp and clears every pending message on its handler,
            // including the one posted on attach.
            helper.timestamp = 0L;
            helper.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing starts background timing and ends the stay-for-comments timing, but only when a
        // log has started.
        if (this.logger != null && this.logger.hasStartLog()) {
            this.logger.enterBackground();
            this.logger.exitStayForComments();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.logger != null && this.logger.hasStartLog()) {
            this.logger.exitBackground();
        }
        // A resume PlayEvent with code 5 is posted only when the page is active, the controller
        // exists and this fragment is the current one.
        if (isPageActive() && this.playController != null && MusicStationUtils.isCurrentFragment(this)) {
            EventBus.getDefault().post(new PlayEvent(this.photo.mEntity, PlayEvent.Type.RESUME, 5));
        }
    }

    @Override
    public void onFulfillUrlPackage() {
        PhotoDetailLogger currentLogger = this.logger;
        if (currentLogger != null) {
            currentLogger.fulfillUrlPackage();
        }
    }

    public final void openUserProfile(int i) {
        // Opens the author's profile with profile source 20; the cast requires the host to be a
        // GifshowActivity. The click is logged after the profile is started.
        ProfileStartParam param = new ProfileStartParam(this.photo.mEntity);
        ProfileSourceInfo sourceInfo = new ProfileSourceInfo();
        sourceInfo.source = 20;
        param.sourceInfo = sourceInfo;
        PluginManager.get(ProfilePlugin.class).startUserProfileActivity((GifshowActivity) getActivity(), param);
        MusicStationLogger.logPhotoClick(this.photo, 30858, "", 0);
    }

    public void onPageSelectChanged(boolean selected) {
        // On selection, the shared controller binds this page's photo and the view model publishes
        // it as the current photo. Deselection changes nothing, so the last selected page's photo
        // stays current.
        MusicStationController controller = this.musicStationViewModel.controller;
        if (selected && controller != null) {
            controller.bindPhoto(this.photo);
            this.musicStationViewModel.currentPhoto.setValue(this.photo);
        }
    }
}
