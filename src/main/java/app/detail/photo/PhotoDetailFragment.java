/*
 * Hosts one photo in a swipeable detail pager. onCreateView unwraps the photo parameters from the
 * arguments and creates a logger. onActivityCreated then builds a PhotoDetailController that
 * bundles the comment list, logger, player controller and view pager, binds the presenters to it,
 * and starts playback when this page is the pager's current item. Page attach, detach and settle
 * callbacks are forwarded to the listeners in the controller's attachListeners list, one of which
 * is the player controller. The fragment, controller and player share one logger, which is
 * replaced on each detach so every visit is logged separately.
 */
package app.detail.photo;

import com.smile.gifmaker.R;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kwai.framework.model.user.User;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.yxcorp.gifshow.detail.OldPhotoDetailParam;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.PhotoDetailLogger;
import com.yxcorp.gifshow.tube.TubeDetailParams;
import com.yxcorp.gifshow.tube.TubeInfo;
import com.yxcorp.gifshow.tube.slideplay.TubeDetailActivity;
import com.yxcorp.gifshow.util.DateUtils;

import app.comment.list.CommentManager;
import app.context.PageContext;
import app.detail.photo.avatar.DetailPresenterFragment;
import app.detail.photo.log.PageLogPresenter;
import app.detail.photo.presenter.PhotoDetailPresenter;
import app.detail.tube.TubeHelper;
import app.home.permission.ViewInflater;
import app.log.ClientLogger;
import app.log.LogSupplier;
import app.photo.DetailSessionManager;
import app.detail.attach.DetailAttachListener;
import app.detail.touch.MuteEvent;
import app.detail.player.DetailPlayerController;
import app.ad.log.ExpTagHelper;
import app.slide.event.PlayerStartEvent;
import app.tips.EmptyStateBinder;
import app.utility.StringUtils2;
import app.singleton.SingletonRegistry;
import app.util.CommonUtils;
import feedcore.util.FeedUtils;
import app.helper.CommonHelper;
import kotlin.text.StringsKt;
import lib.feed.FeedEventDispatcher;
import mvps.presenter.PresenterManager;

import java.util.Iterator;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

public class PhotoDetailFragment extends BaseSlidePlayFragment {

    /**
     * Set from the unwrapped arguments in onCreateView; stays null when they carry no photo, and
     * then onActivityCreated returns early and no controller is built.
     */
    public QPhoto photo;
    public PhotoDetailController detailController;
    public CommentManager commentHelper;

    /**
     * Unwrapped from the "PHOTO" argument; logging and player setup read from it, while
     * getPageParams also works when it is null.
     */
    public OldPhotoDetailParam oldDetailParam;
    /**
     * The controller and the player hold the same instance, so any replacement must be pushed to
     * both, as onPageDetached does.
     */
    public PhotoDetailLogger logger;
    public TubeDetailParams tubeDetailParams;
    /**
     * Created on the first onActivityCreated that has a photo; later calls reuse it and only
     * rebind.
     */
    public PresenterManager presenterGroup;

    @Override
    public boolean isEnabled() {
        // True only after onActivityCreated has built the controller and its player, and while an
        // activity is present.
        return photo != null && detailController != null && this.detailController.playerHolder != null && getActivity() != null;
    }

    @Override
    public void onPageAttached() {
        // Listeners run in insertion order; the player controller is registered in
        // onActivityCreated, so it receives these calls as well.
        Iterator iterator = this.detailController.attachListeners.iterator();
        while (iterator.hasNext()) {
            ((DetailAttachListener)iterator.next()).onPageAttached();
        }
        // Only pages created by sliding mark the photo as shown; refreshPhotoShown registers or
        // unregisters it on the same flag.
        if (isSlideCreate) {
            this.photo.setShowed(true);
        }
        refreshPhotoShown();
        // Starts a logging session for this visit and stamps the enter time.
        this.logger.startLog().logEnterTime().buildPhotoConsumePage(getContext());
    }

    @Override
    public void onPageDetached() {
        Iterator iterator = this.detailController.attachListeners.iterator();
        while (iterator.hasNext()) {
            ((DetailAttachListener) iterator.next()).onPageDetached();
        }
        // The ending visit's URL package and state are written into the old logger before it is
        // swapped out.
        this.logger.fulfillUrlPackage();
        updateLogState();
        SingletonRegistry.get(FeedEventDispatcher.class).dispatch(new PlayerStartEvent(photo.getEntity()));
        // A fresh logger for the next visit; it is handed to the controller and the player, and
        // prepareUrlPackage fills its URL package.
        this.logger = new PhotoDetailLogger();
        this.detailController.logger = logger;
        this.detailController.playerHolder.setLogger(logger);
        prepareUrlPackage();
    }

    public final void refreshPhotoShown() {
        if (isSlideCreate) {
            CommonHelper.registerPhoto(photo);
        } else {
            CommonHelper.unregisterPhoto(photo);
        }
    }

    /**
     * Uses the photo's entity, or null without a photo, but reads oldDetailParam unguarded, so it
     * must be set before this is called.
     */
    public final void prepareUrlPackage() {
        ((LogSupplier) this.logger).setReferUrlPackage(ClientLogger.getReferUrlPackage())
                .setBaseFeed(this.photo != null ? this.photo.mEntity : null)
                .setDetailParam(oldDetailParam.mSlidePlayPlan, oldDetailParam.getBaseFeed(), oldDetailParam.mSource)
                .buildUrlPackage(this);
    }

    public final void updateLogState() {
        // Returns without logging when onActivityCreated never built a controller, for example for
        // a page without a photo.
        if (this.detailController == null) {
            return;
        }
        this.logger.setHasUsedEarphone(this.detailController.usedEarphone).setProfileFeedOn(isProfileFeed);
        this.detailController.playerHolder.setPageInfo(getUrl(), ClientLogger.getPageUrlPackage(this));
    }

    @Override
    public void onAttachSettled() {
        Iterator iterator = this.detailController.attachListeners.iterator();
        while (iterator.hasNext()) {
            ((DetailAttachListener)iterator.next()).onAttachSettled();
        }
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
        return 319;
    }

    @Override
    public String getPageParams() {
        // Holds first the previous user/photo pair for the photoinfo field, then the whole query
        // string.
        String referString = "";
        // Without detail parameters both coordinates are sent as -1.
        float oldX = -1.0F;
        float oldY = oldX;
        String str;
        if (this.oldDetailParam != null) {
            str = "_";
            // A missing previous id is written as "_"; for example user id "u1" with no previous
            // photo id gives "u1/_".
            String oldUid = this.oldDetailParam.getPreUserId() == null ? str : this.oldDetailParam.getPreUserId();
            if (this.oldDetailParam.getPrePhotoId() != null) {
                str = this.oldDetailParam.getPrePhotoId();
            }
            referString = String.format("%s/%s", new Object[]{oldUid, str});
            oldX = this.oldDetailParam.mPhotoCoorX;
            oldY = this.oldDetailParam.mPhotoCoorY;
        }
        String source = this.oldDetailParam != null ? this.oldDetailParam.getH5Page() : null;
        String h5Page = StringUtils2.emptyIfNull(source);
        source = this.oldDetailParam != null ? this.oldDetailParam.getUtmSource() : null;
        String utmSource = StringUtils2.emptyIfNull(source);
        source = this.oldDetailParam != null ? this.oldDetailParam.mGameZoneSourceUrl : null;
        String gameZoneSourceUrl = StringUtils2.emptyIfNull(source);
        // Coordinates use Locale.US with three decimals, so -1 becomes "-1.000" with a dot
        // separator whatever the device locale; show_index is the position plus one, and
        // is_full_screen is always true.
        referString = CommonUtils.format("created=%s&liked=%s&followed=%s&num_like=%s&num_comment=%s&num_play=%s&show_index=%s&coor_x=%s&coor_y=%s&exp_tag=%s&photo_id=%s&photo_type=%s&author_id=%s&photoinfo=%s&llsid=%s&is_full_screen=%s&is_child_lock=%s&share_identify=%s&is_long_video=%s&h5_page=%s&utm_source=%s&gzone_source_url=%s", DateUtils.formatTime(this.photo.created()), Boolean.valueOf(this.photo.isLiked()), Boolean.valueOf(this.photo.getUser().isFollowingOrFollowRequesting()), this.photo.numberOfLike(), this.photo.numberOfComments(), this.photo.numberOfReview(), this.photo.getPosition() + 1, String.format(Locale.US, "%.3f", new Object[]{oldX}), String.format(Locale.US, "%.3f", new Object[]{oldY}), this.photo.getExpTag(), this.photo.getPhotoId(), this.photo.getType(), this.photo.getUserId(), referString, this.photo.getListLoadSequenceID(), true, ExpTagHelper.isChildLockEnabled(), this.photo.isShareToFollow(), FeedUtils.isLongVideo(photo.mEntity), h5Page, utmSource, gameZoneSourceUrl);
        // Series fields are appended after an "&" only when the photo belongs to a series.
        TubeInfo tube = TubeHelper.getTubeInfo(this.photo);
        if (tube != null) {
            StringBuilder sb = new StringBuilder(referString);
            sb.append("&");
            StringBuilder sb2 = CommonHelper.newStringBuilder("s_series_id=");
            String str2 = tube.mTubeId;
            // A null series id becomes an empty value, while the series name is appended as it is.
            if (str2 == null) {
                str2 = "";
            }
            sb2.append(str2);
            sb2.append("&series_name=");
            sb2.append(tube.mName);
            sb2.append("&author_id=");
            User user = tube.mUser;
            String str3;
            Long authorId;
            long authorIdValue;
            // The author id falls back to 0 when the series has no user, no id, or an id that is
            // not a number; for example "123" gives 123 and "abc" gives 0.
            if (user != null && (str3 = user.mId) != null && (authorId = StringsKt.toLongOrNull(str3)) != null) {
                authorIdValue = authorId;
            } else {
                authorIdValue = 0L;
            }
            sb2.append(authorIdValue);
            sb2.append("&episode_count=");
            sb2.append(tube.mTotalEpisodeCount);
            sb2.append("&is_series_ended=");
            sb2.append(tube.isFinished);
            sb.append(sb2.toString());
            referString = sb.toString();
        }
        return referString;
    }

    @Override
    public boolean isStaticPage() {
        return false;
    }

    @Override
    public void onDetachSettled() {
        Iterator iterator = this.detailController.attachListeners.iterator();
        while (iterator.hasNext()) {
            ((DetailAttachListener)iterator.next()).onDetachSettled();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // onCreateView has already finished the activity in this case; with no controller built,
        // later lifecycle methods must tolerate a null detailController.
        if (this.photo == null) {
            return;
        }

        this.detailController = new PhotoDetailController();
        ((PageContext.Holder) detailController).fragment = this;
        detailController.presenterFragment = new DetailPresenterFragment();
        // The comment list starts from the comment carried in the parameters and is shared with
        // the controller; it is loaded only after the presenters are bound.
        this.commentHelper = new CommentManager(photo, oldDetailParam.mComment);
        this.detailController.commentPageList = commentHelper;

        this.detailController.logger = logger;

        prepareUrlPackage();

        detailController.isSlideCreate = isSlideCreate;

        // Both casts require the host activity to be a TubeDetailActivity.
        this.detailController.logPageParams = ((TubeDetailActivity) getContext()).logPageParams;
        this.detailController.expTag = ((TubeDetailActivity) getActivity()).expTag;
        this.detailController.viewPager = this.viewPager;

        DetailPlayerController detailPlayerController = new DetailPlayerController(this, this.oldDetailParam.mPhoto, this.oldDetailParam.getDetailPlayConfig(), this.oldDetailParam.getSlidePlan());
        detailPlayerController.setLogger(this.logger);
        // Acting as both an attach listener and the playerHolder means page attach and detach
        // reach the player directly.
        this.detailController.attachListeners.add(detailPlayerController);
        this.detailController.playerHolder = detailPlayerController;

        // Presenters are created against the view only once; a repeat call only rebinds them to
        // the current objects.
        if (this.presenterGroup == null) {
            this.presenterGroup = new PresenterManager();
            this.presenterGroup.add(new PhotoDetailPresenter());
            this.presenterGroup.add(new PageLogPresenter(getPageId()));
            this.presenterGroup.create(getView());
        }
        // bind the presenters with the page objects
        this.presenterGroup.bind(new Object[]{tubeDetailParams, oldDetailParam, detailController, getActivity()});
        this.commentHelper.reload();
        // -1 never equals a pager index, so without arguments the page neither shows nor starts
        // here.
        pageType = -1;
        if (getArguments() != null) {
            pageType = getArguments().getInt("KEY_INDEX_IN_VIEW_PAGER");
        }
        // Only the page at the pager's current item shows and starts itself from this method.
        if (viewPager != null && pageType == viewPager.getCurrentItem()) {
            tryShow();
            tryStart();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // The guard matters because EventBus throws when the same subscriber is registered twice,
        // and onCreateView can run again for a recreated view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The inflated view is kept and reused across view recreations.
        if (this.contentView == null) {
            this.contentView = ViewInflater.inflate(layoutInflater, 2131497623, viewGroup, false);
        }
        this.oldDetailParam =  Parcels.unwrap(getArguments().getParcelable("PHOTO"));
        this.tubeDetailParams = (TubeDetailParams)Parcels.unwrap(getArguments().getParcelable("key_tube_detail_params"));
        // The activity is finished, but a logger is still created because onPause and onResume
        // call it without a null check.
        if (this.oldDetailParam == null || this.oldDetailParam.mPhoto == null) {
            getActivity().finish();
            this.logger = new PhotoDetailLogger();
            return this.contentView;
        }
        getArguments().getInt("pageType");
        this.photo = this.oldDetailParam.mPhoto;
        // This log position is reported, plus one, as show_index in getPageParams.
        this.photo.setPosition(this.oldDetailParam.mPhotoIndexByLog);
        this.photo.startSyncWithFragment(lifecycle());
        refreshPhotoShown();
        this.logger = new PhotoDetailLogger();
        this.logger.logEnterTime();
        this.logger.setFromH5Info(this.oldDetailParam.mFromH5Page, this.oldDetailParam.mFromUtmSource);
        this.logger.setGameZoneSource(this.oldDetailParam.mGameZoneSourceUrl);
        return this.contentView;
    }

    @Override
    public void onDestroy() {
        PresenterManager presenterGroup = this.presenterGroup;
        if (presenterGroup != null) {
            presenterGroup.destroy();
        }
        ((DetailSessionManager)SingletonRegistry.get(DetailSessionManager.class)).clear();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MuteEvent muteEvent) {
        // Ignored until the controller and its player exist; MUTE sets both channels to 0, UN_MUTE
        // sets them to 1, and any other action leaves the volume unchanged.
        if (!(muteEvent == null || this.detailController == null || this.detailController.playerHolder == null || this.detailController.playerHolder.getPlayer() == null)) {
            if (muteEvent.action == MuteEvent.MuteAction.MUTE) {
                ((KwaiMediaPlayer) this.detailController.playerHolder.getPlayer()).setVolume(0.0f, 0.0f);
            } else if (muteEvent.action == MuteEvent.MuteAction.UN_MUTE) {
                ((KwaiMediaPlayer)this.detailController.playerHolder.getPlayer()).setVolume(1.0f, 1.0f);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this);
        // Log state is copied from the controller before the player is released below.
        updateLogState();
        PhotoDetailController photoDetailController = this.detailController;
        if (photoDetailController != null) {
            if (photoDetailController.playerHolder != null) {
                photoDetailController.playerHolder.release();
            }
            if (photoDetailController.commentPageList != null) {
                photoDetailController.commentPageList.cancelAll();
            }
        }
        if (this.photo != null) {
            // Unregistered on teardown whatever isSlideCreate was.
            CommonHelper.unregisterPhoto(this.photo);
        }
    }

    @Override
    public void onPause() {
        // Only the visible page posts a pause for its photo's entity; onResume posts the matching
        // resume.
        if (this.isVisibleToUser) {
            if (this.detailController != null) {
                EventBus.getDefault().post(new PlayEvent(this.photo.mEntity, PlayEvent.Type.PAUSE, 5));
            }
        }
        // The URL package is completed before super.onPause; the background and comment-stay
        // timers stop only when the logger reports a started log.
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
        if (this.logger.hasStartLog()) {
            this.logger.exitBackground();
        }
        if (this.isVisibleToUser && this.detailController != null) {
            EventBus.getDefault().post(new PlayEvent(this.photo.mEntity, PlayEvent.Type.RESUME, 5));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The empty-state background is bound only on API level 20 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            EmptyStateBinder.bind(view.findViewById(R.id.empty_bg));
        }
    }

}
