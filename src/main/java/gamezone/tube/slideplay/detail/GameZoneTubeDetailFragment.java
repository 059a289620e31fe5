/*
 * Shows one tube episode inside the pager and turns the base class's play states into player,
 * listener and logging work. onCreateView unpacks the photo and the tube parameters, registers for
 * bus events and creates a logger. onActivityCreated then builds the shared presenter context, the
 * player controller and the presenters, binds them and starts playback if this page is the pager's
 * current item. The hooks pass each state change to the attach listeners; on pause the page
 * reports its parameters and swaps in a fresh logger for the next viewing. onDestroyView releases
 * the player and cancels comment loads.
 */
package gamezone.tube.slideplay.detail;

import com.smile.gifmaker.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.gamezone.tube.slideplay.GzoneTubeDetailActivity;
import com.kuaishou.gamezone.tube.slideplay.GzoneTubeDetailParams;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.yxcorp.gifshow.detail.OldPhotoDetailParam;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.gamezone.model.GameZoneTubeModels;
import com.yxcorp.gifshow.log.PhotoDetailLogger;
import com.yxcorp.gifshow.util.DateUtils;

import app.comment.list.CommentManager;
import app.detail.DetailPlayerCache;
import app.detail.attach.DetailAttachListener;
import app.detail.player.DetailPlayerController;
import app.detail.touch.MuteEvent;
import app.home.permission.ViewInflater;
import app.log.ClientLogger;
import app.ad.log.ExpTagHelper;
import app.slide.event.PlayerStartEvent;
import app.util.CommonUtils;
import frame.module.event.FeedEventCenter;
import app.feed.util.FeedInfo;
import app.biz.feed.game.router.GameZoneRouter;
import gamezone.tube.slideplay.detail.content.DetailContentPresenter;
import app.feature.gamezone.tube.detail.avatar.DetailFragmentHelper;
import gamezone.tube.slideplay.detail.presenter.TubeInfoPresenter;
import mvps.presenter.PresenterManager;
import app.helper.CommonHelper;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.singleton.SingletonRegistry;

import java.util.Locale;

import org.parceler.Parcels;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class GameZoneTubeDetailFragment extends GameZoneTubeBaseFragment {

    public PhotoDetailLogger logger;
    public GzoneTubeDetailParams tubeParams;
    public QPhoto photo;
    public GameZoneTubeDetailPresenter detailPresenter;
    public CommentManager commentHelper;
    public PresenterManager presenterManager;
    public OldPhotoDetailParam photoParams;

    @Override
    public boolean isReady() {
        // Nothing is ready until onActivityCreated has set the player holder, so play transitions
        // requested before then are dropped.
        return photo != null && detailPresenter != null && detailPresenter.playerHolder != null
                && getActivity() != null;
    }

    @Override
    public void onPlayPrepare() {
        // The player controller is one of these listeners, which is how state changes reach the
        // player.
        for (DetailAttachListener listener : this.detailPresenter.attachListeners) {
            listener.onPlayPrepare();
        }
    }

    @Override
    public void onPlayStart() {
        for (DetailAttachListener listener : this.detailPresenter.attachListeners) {
            listener.onPlayStart();
        }
        if (slideMode) {
            this.photo.setShowed(true);
        }
        updateShowState();
        // A new log session starts on each start; after a pause the logger is a fresh instance, so
        // every viewing is logged apart.
        this.logger.startLog().logEnterTime().buildPhotoConsumePage(getContext());
    }

    @Override
    public void onPlayPause() {
        for (DetailAttachListener listener : this.detailPresenter.attachListeners) {
            listener.onPlayPause();
        }
        // The parameters are reported through the old logger before it is replaced below, so they
        // belong to the viewing that just ended.
        this.logger.fulfillUrlPackage();
        reportPageParams();
        SingletonRegistry.get(FeedEventCenter.class).dispatch(new PlayerStartEvent(this.photo.getEntity()));

        // The fragment, the presenter context and the player all take the new logger, so the three
        // stay in step; setupLogger then fills its url package from the current photo.
        PhotoDetailLogger currentLogger = new PhotoDetailLogger();
        this.logger = currentLogger;
        this.detailPresenter.logger = currentLogger;
        this.detailPresenter.playerHolder.setLogger(currentLogger);
        setupLogger();
    }

    @Override
    public void onPlayStop() {
        for (DetailAttachListener listener : this.detailPresenter.attachListeners) {
            listener.onPlayStop();
        }
    }

    public final void updateShowState() {
        if (slideMode) {
            CommonHelper.markSlidePhoto(photo);
        } else {
            CommonHelper.unmarkSlidePhoto(photo);
        }
    }

    public final void setupLogger() {
        // Dereferences photoParams, so it has to run only after onCreateView has found valid
        // parameters, as the isReady checks ensure.
        this.logger.setReferUrlPackage(ClientLogger.getReferUrlPackage()).setBaseFeed(
                this.photo != null ? this.photo.mEntity : null)
                .setDetailParam(this.photoParams.mSlidePlayPlan,
                        this.photoParams.getBaseFeed(), this.photoParams.mSource)
                .buildUrlPackage(this);
    }

    public final void reportPageParams() {
        if (this.detailPresenter == null) {
            return;
        }
        this.logger.setHasUsedEarphone(this.detailPresenter.hasUsedEarphone).setProfileFeedOn(profileFeedOn);
        // Assumes the player holder exists whenever the presenter does; both are set in the same
        // pass of onActivityCreated.
        this.detailPresenter.playerHolder.updatePage(getUrl(), ClientLogger.getPagePackage(this));
    }

    @Override
    public int getCategory() {
        return 4;
    }

    @Override
    public ClientContent.ContentPackage getContentPackage() {
        return this.logger.buildContentPackage();
    }

    @Override
    public ClientContent.ContentPackage getContentPackageOnLeave() {
        return this.logger.buildContentPackage();
    }

    @Override
    public int getPage() {
        // The page id depends only on whether the tube parameters are in video mode.
        if (tubeParams.isTubeVideoModel()) {
            return 30398;
        }
        return 30359;
    }

    @Override
    public String getPageParams() {
        // A page without a photo is closing and has none.
        if (this.photo == null) {
            return "";
        }
        String coor;
        // These stay at -1 without parameters, which the formatting below writes as "-1.000".
        float coorX = -1.0F, coorY = -1.0F;
        if (this.photoParams != null) {
            // A missing previous id becomes an underscore; a null previous user and previous photo
            // "p1" give "_/p1".
            coor = String.format("%s/%s",
                    this.photoParams.getPreUserId() == null ? "_"
                            : this.photoParams.getPreUserId(),
                    this.photoParams.getPrePhotoId() == null ? "_"
                            : this.photoParams.getPrePhotoId());
            coorX = this.photoParams.mPhotoCoorX;
            coorY = this.photoParams.mPhotoCoorY;
        } else {
            coor = "";
        }
        String h5Page = null;
        if (this.photoParams != null) {
            h5Page = this.photoParams.getH5Page();
        }
        h5Page = StringUtils2.emptyIfNull(h5Page);

        String utmSource = null;
        if (this.photoParams != null) {
            utmSource = this.photoParams.getUtmSource();
        }
        utmSource = StringUtils2.emptyIfNull(utmSource);

        String gameZoneSourceUrl = null;
        if (this.photoParams != null) {
            gameZoneSourceUrl = this.photoParams.mGameZoneSourceUrl;
        }
        gameZoneSourceUrl = StringUtils2.emptyIfNull(gameZoneSourceUrl);

        // The show index is one-based: a photo at position 0 reports show_index=1. is_full_screen
        // is always true, and any empty optional field is written as an empty string rather than
        // "null".
        String pageParam = CommonUtils.formatUs("created=%s&liked=%s&followed=%s"
                        + "&num_like=%s&num_comment=%s&num_play=%s"
                        + "&show_index=%s&coor_x=%s&coor_y=%s&exp_tag=%s"
                        + "&photo_id=%s&photo_type=%s&author_id=%s&photoinfo=%s"
                        + "&llsid=%s&is_full_screen=%s&is_child_lock=%s"
                        + "&share_identify=%s&is_long_video=%s&h5_page=%s&utm_source=%s&sydabex_source_url=%s",
                DateUtils.formatTime(this.photo.created()),
                this.photo.isLiked(),
                this.photo.getUser().isFollowingOrFollowRequesting(),
                this.photo.numberOfLike(),
                this.photo.numberOfComments(),
                this.photo.numberOfReview(),
                this.photo.getPosition() + 1,
                String.format(Locale.US, "%.3f", coorX),
                String.format(Locale.US, "%.3f", coorY),
                this.photo.getExpTag(),
                this.photo.getPhotoId(),
                this.photo.getType(),
                this.photo.getUserId(),
                coor,
                this.photo.getListLoadSequenceID(),
                true,
                ExpTagHelper.isChildLockEnabled(),
                this.photo.isShareToFollow(),
                FeedInfo.isLongVideo(this.photo.mEntity),
                h5Page,
                utmSource,
                gameZoneSourceUrl);

        GameZoneTubeModels.GameZoneProgramInfo info = GameZoneRouter.getProgramInfo(this.photo);
        // Program details are appended only for episodes that belong to a program, for example
        // "&programId=p&episodeNumber=3".
        if (info != null) {
            pageParam = CommonHelper.newBuilder(pageParam, "&programId=").append(info.mProgramId).append(
                    "&episodeNumber=").append(info.mEpisodeNumber).toString();
        }
        return pageParam;
    }

    @Override
    public boolean isStaticPage() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a photo the activity is already finishing, so nothing is built.
        if (this.photo == null) {
            return;
        }
        // The presenter context is filled field by field before binding, because the presenters
        // read these values when they bind.
        GameZoneTubeDetailPresenter currentPresenter = new GameZoneTubeDetailPresenter();
        this.detailPresenter = currentPresenter;
        currentPresenter.logPage = this;
        this.detailPresenter.fragment = this;
        this.detailPresenter.fragmentHelper = new DetailFragmentHelper();
        this.detailPresenter.photo = this.photo;
        this.commentHelper = new CommentManager(this.photo, this.photoParams.mComment);
        this.detailPresenter.commentPageList = this.commentHelper;
        this.detailPresenter.logger = this.logger;
        setupLogger();
        this.detailPresenter.slidePlay = slideMode;
        // Both sessions come from the hosting detail activity, so this fragment is only usable
        // inside it.
        this.detailPresenter.playerSession = ((GzoneTubeDetailActivity) getContext()).playerSession;
        this.detailPresenter.pageSession = ((GzoneTubeDetailActivity) getActivity()).pageSession;
        this.detailPresenter.viewPager = pager;
        this.detailPresenter.tubeViewPager = pager;
        // The controller is both an attach listener and the player holder; setting it makes
        // isReady true.
        DetailPlayerController detailPlayerController = new DetailPlayerController(this,
                this.photoParams.mPhoto, this.photoParams.getDetailPlayConfig(),
                this.photoParams.getSlidePlan());
        detailPlayerController.setLogger(this.logger);
        this.detailPresenter.attachListeners.add(detailPlayerController);
        this.detailPresenter.playerHolder = detailPlayerController;
        // Presenters are built against the view only once; later passes reuse them and only bind
        // them again.
        if (this.presenterManager == null) {
            this.presenterManager = new PresenterManager();
            this.presenterManager.add(new DetailContentPresenter());
            this.presenterManager.add(new TubeInfoPresenter(getPageId(), this.tubeParams));
            this.presenterManager.add(new app.detail.commentcount.DetailActionPresenter());
            this.presenterManager.add(new app.detail.commentcount.CommentCountPresenter());
            this.presenterManager.add(new app.detail.photo.avatar.AvatarPresenter());
            this.presenterManager.create(getView());
        }
        PresenterManager presenterManager = this.presenterManager;
        // The objects are injected in this order for the presenters to pick up.
        Object[] mInjects = new Object[]{this.tubeParams, this.photoParams, this.detailPresenter,
                getActivity()};
        // 注入参数后绑定
        presenterManager.bind(mInjects);
        this.commentHelper.reload();
        // -1 is the default when no arguments exist; it never matches a pager position, so such a
        // page never starts itself.
        this.indexInPager = -1;
        if (getArguments() != null) {
            this.indexInPager = getArguments().getInt("KEY_INDEX_IN_VIEW_PAGER");
        }
        // Only the page at the pager's current position starts at once, and it becomes started
        // before it becomes prepared; other pages wait for the pager to call them.
        if ((this.pager != null && this.indexInPager == this.pager.getCurrentItem())) {
            startPlay();
            prepareToPlay();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The check keeps a recreated view from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The inflated view is kept and reused when the view is created again.
        if (this.rootView == null) {
            this.rootView = ViewInflater.inflate(inflater, R.layout.fragment_gamezone_tube_detail, container, false);
        }
        // getArguments is dereferenced without a check, so arguments are required here.
        this.photoParams = (OldPhotoDetailParam) Parcels.unwrap(getArguments().getParcelable("PHOTO"));
        this.tubeParams = (GzoneTubeDetailParams) Parcels.unwrap(getArguments().getParcelable("key_tube_detail_params"));
        if (this.photoParams == null || this.photoParams.mPhoto == null) {
            getActivity().finish();
            // onPause and onResume still read the logger while the page is closing.
            this.logger = new PhotoDetailLogger();
            return this.rootView;
        }
        this.photo = this.photoParams.mPhoto;
        // This position is what getPageParams reports, plus one, as show_index.
        this.photo.setPosition(this.photoParams.mPhotoIndexByLog);
        this.photo.startSyncWithFragment(lifecycle());
        updateShowState();

        this.logger = new PhotoDetailLogger();
        this.logger.logEnterTime();
        this.logger.setFromH5Info(this.photoParams.mFromH5Page, this.photoParams.mFromUtmSource);
        String gameZoneSource = this.photoParams.mGameZoneSourceUrl;
        // For an episode, program fields are added to the source, so a source "s" with program
        // "p", episode 3 and name "n" becomes "s,program_id=p,episode_number=3,program_name=n".
        if (GameZoneRouter.getTubeInfo(this.photo) != null) {
            // 追加节目信息
            String programId = GameZoneRouter.getProgramInfo(this.photo) != null
                    ? GameZoneRouter.getProgramInfo(this.photo).mProgramId : null;
            long episodeNumber = GameZoneRouter.getEpisodeNumber(this.photo);
            String programName = GameZoneRouter.getProgramInfo(this.photo) != null
                    ? GameZoneRouter.getProgramInfo(this.photo).mProgramName : "";
            gameZoneSource = StringUtils2.nullToEmpty(this.photoParams.mGameZoneSourceUrl)
                    + CommonUtils.formatUs(",program_id=%s,episode_number=%s,program_name=%s",
                    programId, episodeNumber, programName);
        }
        this.logger.setGameZoneSource(gameZoneSource);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        if (this.presenterManager != null) {
            // The presenters outlive view recreation, so they are destroyed here rather than with
            // the view; the shared player cache is emptied as well.
            this.presenterManager.destroy();
        }
        SingletonRegistry.get(DetailPlayerCache.class).clear();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The base call runs pause and stop while the player still exists; only after that is the
        // player released.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        reportPageParams();
        if (this.detailPresenter != null) {
            if (this.detailPresenter.playerHolder != null) {
                this.detailPresenter.playerHolder.release();
            }
            if (this.detailPresenter.commentPageList != null) {
                this.detailPresenter.commentPageList.cancelAll();
            }
        }
        if (this.photo != null) {
            CommonHelper.unmarkSlidePhoto(this.photo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MuteEvent event) {
        // Muting sets both channels to 0 and unmuting sets them back to 1; the event is ignored
        // until a player exists.
        if (event != null && this.detailPresenter != null && this.detailPresenter.playerHolder != null &&
                this.detailPresenter.playerHolder.getPlayer() != null) {
            if (event.action == MuteEvent.MuteAction.MUTE) {
                this.detailPresenter.playerHolder.getPlayer().setVolume(0.0F, 0.0F);
            } else if (event.action == MuteEvent.MuteAction.UN_MUTE) {
                this.detailPresenter.playerHolder.getPlayer().setVolume(1.0F, 1.0F);
            }
        }
    }

    @Override
    public void onPause() {
        // Two pause events are posted, the second carrying the extra value 5, and only for a
        // started page with a built presenter.
        if (started && this.detailPresenter != null) {
            EventBus.getDefault().post(new PlayEvent(this.photo.mEntity, PlayEvent.Type.PAUSE));
            EventBus.getDefault().post(new PlayEvent(this.photo.mEntity, PlayEvent.Type.PAUSE, 5));
        }
        // The logger is read even on the closing path, which is why onCreateView always creates
        // one.
        this.logger.fulfillUrlPackage();
        super.onPause();
        if (this.logger.hasStartLog()) {
            this.logger.enterBackground();
            this.logger.exitStayForComments();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Background time is ended only for a log session that has already started.
        if (this.logger.hasStartLog()) {
            this.logger.exitBackground();
        }
        if (started && this.detailPresenter != null) {
            EventBus.getDefault().post(new PlayEvent(this.photo.mEntity, PlayEvent.Type.RESUME));
            EventBus.getDefault().post(new PlayEvent(this.photo.mEntity, PlayEvent.Type.RESUME, 5));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pads the container so its content clears the status bar.
        ScreenUtils.fitStatusBar(view.findViewById(R.id.container_view));
    }
}
