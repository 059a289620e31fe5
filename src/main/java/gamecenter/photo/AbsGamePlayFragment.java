/*
 * Runs one photo or video page inside a GamePhotoViewPager. It reads the photo from its arguments
 * and builds a GamePlayContext that holds the logger, the playback controller and the pager, then
 * binds a PresenterManager of detail presenters to the inflated root view. Two guarded flags drive
 * the page: enterPage/leavePage toggle `started` and fire the page and player visibility
 * callbacks, while startPlay/stopPlay toggle `showing` and fire attach or detach on the context's
 * attach listener. Leaving the page releases the media player, finishes its log session and swaps
 * in a fresh logger. Subclasses supply the layout, views, extra presenters and controllers, and a
 * ready hook.
 */
package gamecenter.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.yxcorp.gifshow.event.LivePlayControlEvent;
import com.yxcorp.gifshow.gamecenter.event.GameCenterPlayChangeEvent;
import com.yxcorp.gifshow.gamecenter.gamephoto.log.GamePhotoDetailLogger;
import com.yxcorp.gifshow.gamecenter.view.GamePhotoViewPager;

import base.media.PlayerWrapper;
import app.framework.sign.model.SignatureInfo;
import app.comment.list.CommentManager;
import app.detail.comment3.DetailEventPresenter;
import app.detail.touch.MuteEvent;
import j.a.a.l3.a.AnimatorUtils;
import app.main.client.gamecenter.config.PlayerSwitchConfig;
import app.gamecenter.model.PhotoModel;
import app.gamecenter.event.PhotoChangeEvent;
import j.a.a.v3.g0.attach.GameAttachListener;
import app.main.client.gamecenter.photo.log.GameLogSession;
import app.main.client.gamecenter.photo.log.LogUploadCallback;
import app.main.client.gamecenter.photo.log.ReleaseCallback;
import app.gamecenter.detail.model.GameDetailModel;
import app.main.client.gamecenter.photo.model.GamePlayContext;
import j.a.a.v3.g0.player.PlaybackController;
import app.main.client.gamecenter.photo.player.PlayerFactory;
import app.gamecenter.detail.presenter.GameBroadcastPresenter;
import app.gamecenter.detail.presenter.GameCommentEntryPresenter;
import j.a.a.v3.g0.y0.image.GameCoverPresenter;
import app.main.client.gamecenter.photo.presenter.detail.GameLivePresenter;
import app.main.client.gamecenter.photo.presenter.detail.GameLoadPresenter;
import app.gamecenter.detail.presenter.GamePhotoInfoPresenter;
import app.gamecenter.detail.presenter.GamePlayerPresenter;
import app.main.client.gamecenter.photo.presenter.detail.GameRecoPresenter;
import app.main.client.gamecenter.photo.presenter.detail.GameSharePresenter;
import app.main.client.gamecenter.photo.presenter.detail.GameShowPresenter;
import app.gamecenter.detail.presenter.GameSwipeHintPresenter;
import app.main.client.gamecenter.photo.presenter.detail.GameTimePresenter;
import app.gamecenter.detail.presenter.VolumeRestorePresenter;
import app.log.ClientLogger;
import app.page.tab.BaseFragment;
import app.home.permission.ViewInflater;
import mvps.presenter.PresenterManager;
import app.helper.CommonHelper;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbsGamePlayFragment extends BaseFragment implements GameAttachListener {

    /**
     * The photo is read in onCreateView, and the context is built in onViewCreated only when a
     * photo was found, so most callbacks rely on isAttached to avoid a null context.
     */
    public PhotoModel     photo;
    public GamePlayContext presenter;

    public View rootView;
    public GamePhotoDetailLogger logger;

    public GamePhotoViewPager viewPager;
    /**
     * created is true from onActivityCreated until onDestroyView; started tracks
     * enterPage/leavePage and showing tracks startPlay/stopPlay, and each keeps its pair of calls
     * from firing twice.
     */
    public boolean            created;
    public boolean            started;
    public boolean            showing;

    /**
     * Rebuilt in every onViewCreated, then destroyed and nulled in onDestroyView.
     */
    public PresenterManager pipeline;
    public boolean          destroyed;

    /**
     * Builds the same URL as getUrl, but for any photo. Null gives the fixed game-center URL;
     * otherwise the user id comes first and the photo id second. Locale.US keeps the formatting
     * independent of the device locale.
     */
    public static String buildUrl(final PhotoModel photo) {
        if (photo == null) {
            return "ks://gamecenter/photo";
        }
        return String.format(Locale.US, "ks://game/photo/%s/%s", photo.mUserId, photo.getId());
    }

    /**
     * All three must be non-null. Because the context exists only after onViewCreated found a
     * photo, every guarded lifecycle call does nothing before that.
     */
    public boolean isAttached() {
        return photo != null && presenter != null && getActivity() != null;
    }

    /**
     * If playback is already showing, the method returns early, so onAttach fires once per
     * start/stop cycle. A pager that exists but is not attached blocks playback; having no pager
     * at all does not.
     */
    public void startPlay() {
        if (!isAttached()) {
            return;
        }
        if (viewPager != null && !viewPager.attached) {
            return;
        }
        if (showing) {
            return;
        }
        showing = true;
        onAttach();
    }

    /**
     * Detaches only while showing, so onDestroyView can call it without checking the state first.
     */
    public void stopPlay() {
        if (!isAttached()) {
            return;
        }
        if (!showing) {
            return;
        }
        showing = false;
        onDetached();
    }

    @Override
    public void onDetached() {
        presenter.attachListener.onDetached();
    }

    @Override
    public int getCategory() {
        return 1;
    }

    @Override
    public ClientContent.ContentPackage getContentPackage() {
        return logger.buildContentPackage();
    }

    @Override
    public ClientContent.ContentPackage getContentPackageOnLeave() {
        return logger.buildContentPackage();
    }

    @LayoutRes
    public abstract int getLayoutResId();

    @Override
    public int getPage() {
        // Maps the page type in the pager's global params to a page code. Types 6 and 7 each have
        // their own code and any other type gets a shared one; with no context or no global params
        // a fourth code is used. For example, pageType 7 returns 30449.
        if (presenter != null) {
            GameDetailModel token = presenter.globalParams;
            if (token != null) {
                switch (token.pageType) {
                    case 6:
                        return 30451;
                    case 7:
                        return 30449;
                    default:
                        return 30279;
                }
            }
        }
        return 30284;
    }

    @Override
    public String getUrl() {
        if (photo == null) {
            return "ks://gamecenter/photo";
        }
        return String.format(Locale.US, "ks://game/photo/%s/%s", photo.mUserId, photo.getId());
    }

    @Override
    public void onPageVisibilityChanged(final boolean visible) {
        // Reports the current pager item and the page type, sending -1 for either when its source
        // is absent. It then notifies the attach listener and opens a new log entry stamped with
        // the enter time. It needs a non-null context, which enterPage guarantees through
        // isAttached.
        EventBus.getDefault()
                .post(new PhotoChangeEvent(1,
                                        photo,
                                        viewPager == null ? -1 : viewPager.getCurrentItem(),
                                        presenter.globalParams == null ? -1 : presenter.globalParams.pageType
                ));
        presenter.attachListener.onPageVisibilityChanged(visible);
        logger.startLog()
               .setEnterTime(System.currentTimeMillis());
    }

    @Override
    public void onAttach() {
        presenter.attachListener.onAttach();
    }

    @Nullable
    @Override
    public ClientEvent.ExpTagTrans getExpTag() {
        return logger.buildExpTagTrans();
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set only after the superclass call, so the flag is true once the activity is created;
        // onDestroyView clears it.
        created = true;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState
    ) {
        // EventBus throws when an already registered subscriber registers again, so registration
        // is checked first.
        if (!EventBus.getDefault()
                     .isRegistered(this)) {
            EventBus.getDefault()
                    .register(this);
        }

        // The pager is taken from the container only when the fragment sits directly in a
        // GamePhotoViewPager. It is kept until onDestroyView nulls it.
        if (viewPager == null && container instanceof GamePhotoViewPager) {
            viewPager = (GamePhotoViewPager) container;
        }

        if (getArguments() != null) {
            photo = (PhotoModel) getArguments().getSerializable("KEY_GAME_PHOTO");
            // Without a photo or a pager the page cannot run, so the host activity is finished.
            // The method still goes on and returns an inflated view.
            if (photo == null || viewPager == null) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }

        // onDestroyView nulls rootView, so the views are inflated and initViews runs once per view
        // lifecycle.
        if (rootView == null) {
            rootView = ViewInflater.inflate(inflater, getLayoutResId(), container, false);
            initViews();
        }

        // Each view creation gets a new logger whose enter time is stamped now.
        logger = new GamePhotoDetailLogger();
        logger.setEnterTime(System.currentTimeMillis());
        destroyed = false;

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pipeline != null) {
            pipeline.destroy();
            pipeline = null;
        }

        created = false;
        EventBus.getDefault()
                .unregister(this);
        leavePage(false);
        stopPlay();
        releasePlayer();
        if (presenter != null) {
            presenter.controllers.clear();
        }
        rootView = null;
        viewPager = null;
        destroyed = true;
    }

    /**
     * 静音事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MuteEvent event) {
        // Ignored when there is no context, no controller or player, or when the global mute lock
        // is held. MUTE sets both channels to 0 and UN_MUTE sets both to 1; any other action
        // leaves the volume unchanged.
        if (event == null || presenter == null) {
            return;
        }

        if (presenter.playController == null || presenter.playController.player == null
                || (presenter.globalParams != null && presenter.globalParams.muteLock.isLocked())) {
            return;
        }

        if (event.action == MuteEvent.MuteAction.MUTE) {
            ((KwaiMediaPlayer) presenter.playController.player).setVolume(0, 0);
        } else if (event.action == MuteEvent.MuteAction.UN_MUTE) {
            ((KwaiMediaPlayer) presenter.playController.player).setVolume(1, 1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume events go out only once the page has been entered, so pages that are
        // off screen in the pager stay silent.
        if (started && presenter != null) {
            EventBus.getDefault()
                    .post(new GameCenterPlayChangeEvent(photo, GameCenterPlayChangeEvent.State.PAUSE, 5));
        }
        // If a start log is open, the time spent in the background is bracketed by enterBackground
        // here and exitBackground in onResume.
        logger.fulfillUrlPackage();
        if (logger.hasStartLog()) {
            logger.enterBackground();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (logger.hasStartLog()) {
            logger.exitBackground();
        }
        if (started && presenter != null) {
            EventBus.getDefault()
                    .post(new GameCenterPlayChangeEvent(photo, GameCenterPlayChangeEvent.State.RESUME, 5));
        }
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no photo, onCreateView has already finished the activity; the context stays null,
        // so isAttached stays false.
        if (photo == null) {
            return;
        }

        // This context is the shared state handed to every presenter through bind below.
        presenter = new GamePlayContext();
        presenter.fragment = this;

        if (viewPager != null) {
            presenter.globalParams = viewPager.getGlobalParams();
        }

        presenter.logger = logger;
        presenter.viewPager = viewPager;

        // The single controller is both listed in controllers and set as playController, the one
        // that releasePlayer and the mute handling use.
        PlaybackController controller = new PlaybackController(this, photo);
        controller.setLogger(logger);
        presenter.controllers.add(controller);
        presenter.playController = controller;
        presenter.photo = photo;
        presenter.page = getPage();

        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is missing; the index is also copied into
            // photo.mPosition.
            presenter.indexInViewPager = getArguments().getInt("KEY_INDEX_IN_VIEW_PAGER");
        }
        photo.mPosition = presenter.indexInViewPager;
        getContext();
        presenter.commentManager = new CommentManager(AnimatorUtils.convert(photo), null);

        // initPresenter runs before the pipeline exists, and initControllers runs after the
        // standard presenters are added but before create and bind.
        initPresenter();

        pipeline = new PresenterManager();
        pipeline.add(new DetailEventPresenter());
        PlayerSwitchConfig switchConfig = PlayerSwitchConfig.getInstance();
        // The swipe hint presenter is added only when the switch config is in mode 2, under its
        // count limit and not disabled. For example, mode 2, count 1, maxCount 3 and not disabled
        // adds it; count 3 does not.
        boolean isImpart1stTime = switchConfig.mode == 2
                && switchConfig.count < switchConfig.maxCount
                && !switchConfig.disabled;
        if (isImpart1stTime) {
            pipeline.add(new GameSwipeHintPresenter());
        }
        pipeline.add(new GameShowPresenter());
        pipeline.add(new GameCoverPresenter());
        pipeline.add(new GamePlayerPresenter());
        pipeline.add(new GameRecoPresenter());
        pipeline.add(new GameSharePresenter());
        pipeline.add(new GameCommentEntryPresenter());
        pipeline.add(new GamePhotoInfoPresenter());
        pipeline.add(new GameLoadPresenter());
        pipeline.add(new GameTimePresenter());
        pipeline.add(new VolumeRestorePresenter());
        pipeline.add(new GameBroadcastPresenter());

        if (viewPager != null && viewPager.liveEnabled) {
            pipeline.add(new GameLivePresenter());
        }

        initControllers();

        // The pipeline is created on the root view before it is bound. Presenters receive the
        // context and the activity, in that order.
        pipeline.create(rootView);

        EventBus.getDefault().post(new LivePlayControlEvent.StopLivePlayEvent());

        FragmentActivity activity = getActivity();
        pipeline.bind(new Object[]{presenter, activity});

        // Only the page at the pager's current item is entered and started right away; other pages
        // wait for outside calls. enterPage runs before startPlay.
        if (viewPager != null && getArguments().getInt("KEY_INDEX_IN_VIEW_PAGER") == viewPager.getCurrentItem()) {
            enterPage(false);
            startPlay();
        }

        // A positive guideBegin from the global params overrides the layout's guideline offset,
        // and the value is then logged.
        if (presenter.globalParams != null && presenter.globalParams.guideBegin > 0) {
            Guideline guideline = rootView.findViewById(2131309423);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
            layoutParams.guideBegin = presenter.globalParams.guideBegin;
            guideline.setLayoutParams(layoutParams);
            StringBuilder builder = new StringBuilder();
            builder.append("guide begin = ");
            CommonHelper.appendAndLog(builder, layoutParams.guideBegin, "AbsGamePlayFragment");
        }

        // Called last, after binding and any immediate start.
        onPageReady();
    }

    /**
     * 页面加载完毕之后回调
     */
    public abstract void onPageReady();

    public abstract void initPresenter();

    public abstract void initControllers();

    /**
     * 初始化控件
     */
    public abstract void initViews();

    @Override
    public void onPlayerVisibilityChanged(final boolean visible) {
        // leavePage reaches this method. It notifies the listener and fills in the outgoing
        // logger's URL package, then releases the player, which can upload that logger's session.
        // Only after that is a new logger placed in the fragment, the context and the controller,
        // so the next visit logs separately.
        presenter.attachListener.onPlayerVisibilityChanged(visible);
        logger.fulfillUrlPackage();

        releasePlayer();

        logger = new GamePhotoDetailLogger();
        presenter.logger = logger;
        presenter.playController.setLogger(logger);

        logger.setReferUrlPackage(ClientLogger.getReferUrlPackage())
              .setPhoto(photo)
              .buildUrlPackage(this);
    }

    public final void releasePlayer() {
        // Does nothing before the context exists. Every later path ends with the raw player nulled
        // and the wrapper reset.
        if (presenter == null) {
            return;
        }

        logger.setHasUsedEarphone(presenter.hasUsedEarphone)
              .setProfileFeedOn(false);

        final PlaybackController controller = presenter.playController;
        final String url = getUrl();
        final KwaiMediaPlayer player = controller.player.mediaPlayer;
        // With no live player, a cached player for the photo is released instead, if one exists.
        if (player == null) {
            KwaiMediaPlayer player2 = PlayerFactory.getCachedPlayer(controller.photo);
            if (player2 != null) {
                player2.release();
            }
            controller.player.mediaPlayer = null;
            ((PlayerWrapper) controller.player).reset();
            return;
        }
        // Stops the player only if the controller has not already stopped it.
        if (!controller.stopped) {
            player.stop();
        }
        final GameLogSession session = controller.logSession;
        if (session != null) {
            final boolean isPic = controller.photo.isPicType();
            final KwaiMediaPlayer player2 = session.player.mediaPlayer;
            if (player2 != null) {
                // The log is finished only when the session has play info, an open start log and a
                // positive enter time. Otherwise the session player is just released.
                if (session.playInfo != null && session.logger.hasStartLog() && session.logger.getEnterTime() > 0) {
                    session.logger.setLeaveTime(System.currentTimeMillis());
                    // Videos log type 0 and picture photos log type -1.
                    if (!isPic) {
                        session.logger.setVideoType(0)
                                 .setPlayVideoType(0);
                    } else {
                        session.logger.setVideoType(-1)
                                 .setPlayVideoType(-1);
                    }
                    final SignatureInfo signatureInfo = ((PlayerWrapper) session.player).getSignatureInfo();
                    // An empty string is sent when the wrapper has no signature.
                    session.logger.setKwaiSignature(signatureInfo == null ? "" : signatureInfo.getKwaiSign());
                    final GamePhotoDetailLogger uploadLogger = session.logger;
                    // Read before the player is released so the callback still gets it.
                    final boolean hasPlayed = player2.hasPlayed();
                    // With a player session, the stat collector is finished and the player is
                    // released asynchronously, with the logger, URL and played flag handed to the
                    // callback. Without a session, the logger uploads directly.
                    if (player2.getPlayerSession() != null) {
                        player2.getStatCollector()
                               .finish();
                        player2.releaseAsync(new ReleaseCallback(uploadLogger, url, hasPlayed));
                    } else {
                        uploadLogger.upload(url, new LogUploadCallback(hasPlayed, uploadLogger));
                    }
                } else {
                    player2.release();
                }
            }
        } else {
            final KwaiMediaPlayer currentPlayer = controller.player.mediaPlayer;
            if (currentPlayer != null) {
                currentPlayer.release();
            }
        }

        controller.player.mediaPlayer = null;
        ((PlayerWrapper) controller.player).reset();
    }

    /**
     * Uses the same guards as startPlay but acts on started. The argument is passed on as the
     * visible flag.
     */
    public void enterPage(final boolean noPlayIcon) {
        if (!isAttached()) {
            return;
        }
        if (viewPager != null && !viewPager.attached) {
            return;
        }
        if (started) {
            return;
        }
        started = true;
        onPageVisibilityChanged(noPlayIcon);
    }

    /**
     * Clears started and triggers the player release and logger swap. onDestroyView calls it
     * before stopPlay and a second releasePlayer, which covers a page that was never entered.
     */
    public void leavePage(final boolean noPlayIcon) {
        if (!isAttached()) {
            return;
        }
        if (!started) {
            return;
        }
        started = false;
        onPlayerVisibilityChanged(noPlayIcon);
    }
}
