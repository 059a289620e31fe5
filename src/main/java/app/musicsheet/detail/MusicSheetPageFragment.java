/*
 * Shows one photo as a page of a vertical music-sheet pager, with its player, comment list and
 * logger shared with presenters through a PresenterBag. onCreateView finds the host DetailHost,
 * reads the PhotoDetailParam from the arguments, creates the logger and subscribes to pager
 * selection. onActivityCreated then builds the bag, a DetailPlayerController and the comment
 * manager, lets the subclass add presenters, binds them, and starts the page if it is already the
 * current pager item. Pager index changes go through onViewPagerPageSelected, and the onPage
 * callbacks forward to every attach listener in the bag. Play and pause state is posted as
 * PlayEvent on the default EventBus, and mute events set the player volume directly.
 */
package app.musicsheet.detail;

import com.smile.gifmaker.R;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.framework.activitycontext.ActivityContext;
import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.kwai.library.widget.viewpager.VerticalViewPager;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.detail.musicstation.MusicStationBizParam;
import com.yxcorp.gifshow.detail.musicstation.slideplay.MusicSheetActivity;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.PhotoDetailLogger;

import app.home.permission.ViewInflater;
import app.musicsheet.PhotoDetailLoggerImpl;
import app.detail.musicstation.helper.ContentPackageHelper;
import app.musicsheet.PresenterBag;
import app.detail.comment.CommentFragment;
import player.state.DetailHost;
import player.state.PlayerStateListener;
import app.musicsheet.playlist.MusicPlayList;
import app.musicsheet.tag.MusicTagInfo;
import app.slideplay.player.PlayerController;
import app.core.main.detail.musicstation.state.MusicStationViewModel;
import app.detail.DetailResourceManager;
import app.detail.attach.DetailAttachListener;
import app.detail.player.DetailPlayerController;
import app.detail.player.PlayerHolder;
import app.detail.touch.MuteEvent;
import app.comment.list.CommentManager;
import j.a.a.paging.NetworkPagedList;
import app.log.ClientLogger;
import app.history.record.PhotoFeedRecord;
import app.framework.history.FeedRecorder;
import app.framework.event.ViewEvent;
import app.framework.event.ViewTick;
import app.utility.StringUtils2;
import app.core.utility.singleton.Singleton;
import app.feed.util.FeedInfo;
import app.helper.CommonHelper;

import mvps.presenter.PresenterManager;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;
import io.reactivex.subjects.PublishSubject;

/**
 * Subclasses supply the layout and the presenters. onActivityCreated calls bind on bindingHelper
 * right after setupPresenters, and this class never assigns bindingHelper, so an implementation
 * must set it there.
 */
public abstract class MusicSheetPageFragment extends MusicSheetBasePageFragment implements PlayerStateListener {
    /**
     * Static, so one value is shared by every page. Each onActivityCreated overwrites it according
     * to the hosting activity, and getPage2 returns whatever the most recently created page chose.
     */
    public static String pageName = "MUSIC_SHEET_PAGE";
    /**
     * Resolved once in onCreateView from the parent fragment. Without it the activity is finished,
     * and onPlayingChanged and onResume read it without a null check.
     */
    public DetailHost parentFragment;
    public QPhoto photo;
    public PhotoDetailParam photoParam;
    public MusicStationBizParam musicStationParam;
    /**
     * Subscription to pager selection made in onCreateView. onDestroyView disposes it and clears
     * it to null.
     */
    public Disposable pageSelectDisposable;
    public PresenterManager bindingHelper;
    /**
     * Null until onActivityCreated, which is why the configuration, multi-window, pause and event
     * callbacks check it first.
     */
    public PresenterBag presenterBag;
    /**
     * Replaced by a fresh instance on every onPageStart. The new one is pushed into the bag and
     * the player so that all of them log to the same object.
     */
    public PhotoDetailLogger photoLogger;
    public MusicPlayList musicPlayList;
    public MusicTagInfo musicTag;
    public CommentManager commentHelper;
    public MusicStationViewModel sharedViewModel;

    /**
     * Error handler for the pager-selection subscription. A throwable ends the subscription and is
     * dropped without being reported.
     */
    public static void ignoreError(Throwable th) throws Exception {
    }

    /**
     * Attaches the photo while this page is selected and detaches it otherwise. It runs at view
     * creation and on every selection, and onDestroyView detaches again.
     */
    public final void updatePhotoExpTag() {
        if (super.isSelected) {
            CommonHelper.attachPhoto(this.photo);
        } else {
            CommonHelper.detachPhoto(this.photo);
        }
    }

    @Override
    public int getCategory() {
        return 4;
    }

    @Override
    @Nullable
    public ClientEvent.ExpTagTrans getExpTagTrans() {
        // Needs photo, which is set in onCreateView, so this must not be called before the view
        // exists.
        ClientEvent.ExpTagTrans expTagTrans = new ClientEvent.ExpTagTrans();
        expTagTrans.serverExpTag = this.photo.getExpTag();
        return expTagTrans;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // The page name depends on the hosting activity type: MusicSheetActivity gives BODAN_PAGE,
        // and any other activity gives MUSIC_SHEET_PAGE.
        if (getActivity() instanceof MusicSheetActivity) {
            pageName = "BODAN_PAGE";
        } else {
            pageName = "MUSIC_SHEET_PAGE";
        }
        if (getActivity() != null) {
            // Scoped to the activity, so every page in the same activity gets one shared view
            // model for configuration and multi-window updates.
            this.sharedViewModel = ViewModelProviders.of(getActivity()).get(MusicStationViewModel.class);
        }
        this.presenterBag = new PresenterBag();
        PresenterBag presenterBag2 = this.presenterBag;
        presenterBag2.fragment = this;
        presenterBag2.commentFragment = new CommentFragment();
        getContext();
        // The comment manager is also stored as the bag's commentPageList, which lets
        // onDestroyView release it through that reference.
        this.commentHelper = new CommentManager(this.photo, this.photoParam.getDetailCommonParam().getComment());
        PresenterBag presenterBag4 = this.presenterBag;
        presenterBag4.commentPageList = this.commentHelper;
        presenterBag4.photoLogger = this.photoLogger;
        // Uses photoLogger and musicTag, both of which onCreateView must already have set.
        buildUrlPackage2();
        this.presenterBag.selected = super.isSelected;
        DetailHost detailHost = this.parentFragment;
        // Host state, config and player controller are copied into the bag only when a host was
        // found.
        if (detailHost != null) {
            this.presenterBag.hostState = detailHost.getHostState();
            this.presenterBag.hostConfig = this.parentFragment.getHostConfig();
            this.presenterBag.playerController = this.parentFragment.getPlayerController();
            this.presenterBag.detailHost = this.parentFragment;
        }
        this.presenterBag.viewPager = super.viewPager;
        // Software decoding is switched on in the play config before the player controller is
        // built from that config.
        this.photoParam.getDetailPlayConfig().setUseSWDecoder(true);
        PhotoDetailParam photoDetailParam = this.photoParam;
        DetailPlayerController detailPlayerController = new DetailPlayerController(this, photoDetailParam.mPhoto, photoDetailParam.getDetailPlayConfig(), this.photoParam.getSlidePlan());
        detailPlayerController.setLogger(this.photoLogger);
        // The player is registered as an attach listener, so it receives every page hidden,
        // selected, start and unselected callback, and it is also the bag's player.
        this.presenterBag.attachListeners.add(detailPlayerController);
        this.presenterBag.player = detailPlayerController;
        setupPresenters();
        PresenterManager presenterManager = this.bindingHelper;
        MusicPlayList musicPlayList2 = this.musicPlayList;
        PhotoDetailParam photoDetailParam2 = this.photoParam;
        MusicStationBizParam musicStationBizParam = this.musicStationParam;
        PresenterBag presenterBag5 = this.presenterBag;
        FragmentActivity activity = getActivity();
        // The presenters receive these objects in this order: playlist, photo param, biz param,
        // bag, activity.
        presenterManager.bind(new Object[]{musicPlayList2, photoDetailParam2, musicStationBizParam, presenterBag5, activity});
        // Comments start loading only after the presenters are bound.
        this.commentHelper.load();
        int i = -1;
        // pageIndex stays -1 when there are no arguments. Bundle.getInt returns 0 for a missing
        // key.
        super.pageIndex = -1;
        if (getArguments() != null) {
            i = getArguments().getInt("KEY_INDEX_IN_VIEW_PAGER");
        }
        super.pageIndex = i;
        VerticalViewPager verticalViewPager = super.viewPager;
        // A page that is already the current item when it is created starts here without waiting
        // for a selection event. For example, pageIndex 2 with current item 2 runs startPage and
        // notifyPageSelected immediately.
        if (verticalViewPager != null && super.pageIndex == verticalViewPager.getCurrentItem()) {
            startPage();
            notifyPageSelected();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        PresenterBag presenterBag2 = this.presenterBag;
        // Only the active page forwards orientation changes, so pages that are off screen do not
        // push duplicate values.
        if (presenterBag2 != null && super.isActive) {
            PublishSubject<Boolean> dVar = presenterBag2.landscapeSubject;
            boolean z = true;
            // Any orientation but landscape sends false.
            if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                z = false;
            }
            // For example, ORIENTATION_PORTRAIT sends false, and ORIENTATION_LANDSCAPE sends true.
            dVar.onNext(Boolean.valueOf(z));
            MusicStationViewModel musicStationViewModel = this.sharedViewModel;
            if (musicStationViewModel != null) {
                musicStationViewModel.configurationSubject.onNext(configuration);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // onCreateView can run again after onDestroyView unregisters. Registering twice makes
        // EventBus throw, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (this.parentFragment == null && (getParentFragment() instanceof DetailHost)) {
            this.parentFragment = (DetailHost) getParentFragment();
            this.musicPlayList = this.parentFragment.getMusicPlayList();
            // This page is added as a playlist listener only once per host lookup, and onDestroy
            // removes it.
            this.musicPlayList.listeners.add(this);
            this.musicTag = this.parentFragment.getMusicTagInfo();
        }
        if (super.rootView == null) {
            // An existing root view is reused instead of being inflated again.
            super.rootView = ViewInflater.inflate(layoutInflater, getLayoutId(), viewGroup, false);
        }
        // Arguments must be present here. The PHOTO parcelable is unwrapped with Parceler.
        this.photoParam = (PhotoDetailParam) Parcels.unwrap(getArguments().getParcelable("PHOTO"));
        this.musicStationParam = MusicStationBizParam.getBizParamFromBundle(getArguments());
        PhotoDetailParam photoDetailParam = this.photoParam;
        // If the photo or the host is missing, the activity is finished, and photo and photoLogger
        // stay unset. The pager subscription below is still made.
        if (photoDetailParam == null || photoDetailParam.mPhoto == null || this.parentFragment == null) {
            getActivity().finish();
        } else {
            // Background playback is copied from the host into the play config before the player
            // is built in onActivityCreated.
            photoDetailParam.getDetailPlayConfig().setPlayInBackground(this.parentFragment.isPlayInBackground());
            PhotoDetailParam photoDetailParam2 = this.photoParam;
            this.photo = photoDetailParam2.mPhoto;
            // The photo's position is set to its log index.
            this.photo.setPosition(photoDetailParam2.mPhotoIndexByLog);
            this.photo.startSyncWithFragment(lifecycle());
            updatePhotoExpTag();
            this.photoLogger = new PhotoDetailLoggerImpl(this.photo);
            this.photoLogger.logEnterTime();
            this.photoLogger.setVideoStatUrlParamMap(this.photoParam.getDetailLogParam().getVideoStatUrlParamMap());
        }
        this.pageSelectDisposable = observePagerSelect().subscribe(this::onViewPagerPageSelected, MusicSheetPageFragment::ignoreError);
        return super.rootView;
    }

    @Override
    public void onDestroy() {
        PresenterManager presenterManager = this.bindingHelper;
        // Teardown order: presenters are destroyed, the page stops listening to the playlist, and
        // the shared DetailResourceManager instance is cleared before the base class is destroyed.
        if (presenterManager != null) {
            presenterManager.destroy();
        }
        if (this.musicPlayList != null) {
            this.musicPlayList.listeners.remove(this);
        }
        Singleton.get(DetailResourceManager.class).clear();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView.
        EventBus.getDefault().unregister(this);
        // Page info is reported to the player before it is released below.
        reportPlayerState();
        PresenterBag presenterBag2 = this.presenterBag;
        if (presenterBag2 != null) {
            PlayerHolder playerHolder = presenterBag2.player;
            if (playerHolder != null) {
                playerHolder.release();
            }
            NetworkPagedList commentPageList = presenterBag2.commentPageList;
            if (commentPageList != null) {
                commentPageList.release();
            }
        }
        QPhoto qPhoto = this.photo;
        if (qPhoto != null) {
            CommonHelper.detachPhoto(qPhoto);
        }
        Disposable disposable = this.pageSelectDisposable;
        // Disposed once, then set to null so a later call skips this step.
        if (disposable != null && !disposable.isDisposed()) {
            this.pageSelectDisposable.dispose();
            this.pageSelectDisposable = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MuteEvent muteEvent) {
        // Every link from the event to the media player must be present; otherwise the event is
        // ignored.
        if (muteEvent != null && this.presenterBag != null && this.presenterBag.player != null && this.presenterBag.player.getPlayer() != null) {
            if (muteEvent.action == MuteEvent.MuteAction.MUTE) {
                // Mute sets both channels to 0, and unmute restores both to full volume 1.0. Any
                // other action leaves the volume unchanged.
                this.presenterBag.player.getPlayer().setVolume(0.0f, 0.0f);
            } else if (muteEvent.action == MuteEvent.MuteAction.UN_MUTE) {
                this.presenterBag.player.getPlayer().setVolume(1.0f, 1.0f);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ViewEvent viewEvent) {
        // A ViewEvent marks background entry, and a ViewTick marks background exit, both only
        // while isPlayingInBackground holds.
        if (isPlayingInBackground()) {
            this.photoLogger.enterMusicStationBackground();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ViewTick viewTick) {
        if (isPlayingInBackground()) {
            this.photoLogger.exitMusicStationBackground();
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean z) {
        super.onMultiWindowModeChanged(z);
        // Multi-window changes are forwarded only from the active page and only once the bag
        // exists.
        if (this.presenterBag != null && super.isActive) {
            MusicStationViewModel musicStationViewModel = this.sharedViewModel;
            if (musicStationViewModel != null) {
                musicStationViewModel.multiWindowSubject.onNext(Boolean.valueOf(z));
            }
        }
    }

    @Override
    public void onPageHidden() {
        // Assumes onActivityCreated has already built presenterBag.
        for (DetailAttachListener detailAttachListener : this.presenterBag.attachListeners) {
            detailAttachListener.onPageHidden();
        }
    }

    @Override
    public void onPageSelected() {
        View findViewById;
        // Only the selected page marks its photo as shown and logs a page entry.
        if (super.isSelected) {
            this.photo.setShowed(true);
            onNewFragmentAttached(this);
            logPageEnter(1);
        }
        updatePhotoExpTag();
        // Logging restarts on every selection, including a repeated selection of the same page.
        this.photoLogger.startLog().logEnterTime().buildPhotoConsumePage(getContext());
        for (DetailAttachListener detailAttachListener : this.presenterBag.attachListeners) {
            detailAttachListener.onPageSelected();
        }
        // If the app is in the background when the page is selected and logging has started,
        // playback is recorded as starting from the background.
        if (ActivityContext.instance.inBackground && this.photoLogger.hasStartLog()) {
            this.photoLogger.enterMusicStationBackground();
            this.photoLogger.setMusicStationPlayFromBackground(true);
        }
        View view = super.rootView;
        // The placeholder is shown only if it exists and is not
        // already visible.
        if (!(view == null || (findViewById = view.findViewById(R.id.local_status_bar_height_placeholder)) == null || findViewById.getVisibility() == View.VISIBLE)) {
            findViewById.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageStart() {
        for (DetailAttachListener detailAttachListener : this.presenterBag.attachListeners) {
            detailAttachListener.onPageStart();
        }
        // The old logger completes its URL package and receives the player state before it is
        // replaced. A fresh logger is then handed to the bag and the player, and buildUrlPackage2
        // fills it. Reordering these steps would log the page start on the wrong instance.
        this.photoLogger.fulfillUrlPackage();
        reportPlayerState();
        // Records the photo in the feed history each time the page starts.
        Singleton.get(FeedRecorder.class).record(new PhotoFeedRecord(this.photo.getEntity()));
        this.photoLogger = new PhotoDetailLoggerImpl(this.photo);
        this.presenterBag.photoLogger = this.photoLogger;
        this.presenterBag.player.setLogger(this.photoLogger);
        buildUrlPackage2();
    }

    @Override
    public void onPause() {
        // The URL package is completed and a pause event posted before the base onPause runs.
        this.photoLogger.fulfillUrlPackage();
        postPauseEvent();
        super.onPause();
        // Background timing and time spent on comments are closed only when logging has started.
        if (this.photoLogger.hasStartLog()) {
            this.photoLogger.enterBackground();
            this.photoLogger.exitStayForComments();
        }
        if (super.isActive) {
            PresenterBag presenterBag2 = this.presenterBag;
            if (presenterBag2 != null) {
                // The active page resyncs its player's play state. This requires
                // presenterBag.player and its player to be non-null.
                presenterBag2.player.getPlayer().syncPlayState();
            }
        }
    }

    @Override
    public void onPlayingChanged(boolean z) {
        // True posts a resume event. False posts a pause event unless the host plays in the
        // background.
        if (z) {
            postResumeEvent();
        } else {
            if (!this.parentFragment.isPlayInBackground()) {
                postPauseEvent();
            }
            // When resumed and active, the host's shared controller is also paused, and a pause
            // event is posted for the controller's photo, which can differ from this page's photo.
            if (isResumed() && super.isActive) {
                PresenterBag presenterBag2 = this.presenterBag;
                if (presenterBag2 != null) {
                    PlayerController playerController = this.parentFragment.getPlayerController();
                    if (playerController != null) {
                        playerController.pause();
                        QPhoto qPhoto = playerController.photo;
                        if (qPhoto != null && qPhoto.mEntity != null) {
                            EventBus.getDefault().post(new PlayEvent(qPhoto.mEntity, PlayEvent.Type.PAUSE, 5));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause: background timing ends, and the event posted follows whether the host
        // is currently playing.
        if (this.photoLogger.hasStartLog()) {
            this.photoLogger.exitBackground();
        }
        if (!this.parentFragment.isPlaying()) {
            postPauseEvent();
        } else {
            postResumeEvent();
        }
        if (super.isActive) {
            PresenterBag presenterBag2 = this.presenterBag;
            if (presenterBag2 != null) {
                presenterBag2.player.getPlayer().syncPlayState();
            }
        }
    }

    // Called for every view pager page change; this page counts as selected when the index matches its own.
    private void onViewPagerPageSelected(Integer num) {
        boolean z;
        // Compares with the index in the arguments, not the pageIndex field. For example, if the
        // pager moves to 3 and this page's index is 3, the page is selected.
        if (num.intValue() == getArguments().getInt("KEY_INDEX_IN_VIEW_PAGER")) {
            z = true;
        } else {
            z = false;
        }
        // Only a selected page hands its photo to the host player controller.
        notifyPlayerVisibility(z);
        MusicPlayList musicPlayList2 = this.musicPlayList;
        QPhoto qPhoto = this.photo;
        // Only the selected page writes its photo here; unselected pages leave currentPhoto as is.
        if (z) {
            // The playlist's current photo is written only by the page that becomes selected.
            musicPlayList2.currentPhoto = qPhoto;
        }
        if (z) {
            startPage();
            notifyPageSelected();
            return;
        }
        // Every page that is not selected is stopped and notified on every pager change.
        stopPage();
        notifyPageUnselected();
    }

    public final void buildUrlPackage2() {
        // The base feed is null when photo is null, but photoParam and musicTag must be non-null
        // here.
        this.photoLogger.setReferUrlPackage(ClientLogger.getReferUrlPackage()).setBaseFeed(this.photo != null ? this.photo.mEntity : null).setDetailParam(this.photoParam.getSlidePlan(), this.photoParam.getBaseFeed(), this.musicTag.entrySource.toSourceParam()).buildUrlPackage(this);
    }

    public final boolean isPlayingInBackground() {
        PhotoDetailLogger photoDetailLogger = this.photoLogger;
        // True only when logging has started and a player exists and is not paused. Any null along
        // the chain gives false.
        if (photoDetailLogger == null || !photoDetailLogger.hasStartLog() || this.presenterBag == null || this.presenterBag.player == null || this.presenterBag.player.getPlayer() == null || this.presenterBag.player.getPlayer().isPaused()) {
            return false;
        }
        return true;
    }

    public final void notifyPlayerVisibility(boolean z) {
        if (z && this.parentFragment != null) {
            PlayerController playerController = this.parentFragment.getPlayerController();
            if (playerController != null) {
                playerController.setPhoto(this.photo);
            }
        }
    }

    public final void postPauseEvent() {
        if (super.isActive && this.presenterBag != null) {
            // Posts only from the active page with a bag, using this page's photo entity.
            // postResumeEvent has the same guard.
            EventBus.getDefault().post(new PlayEvent(this.photo.mEntity, PlayEvent.Type.PAUSE, 5));
        }
    }

    public final void postResumeEvent() {
        if (super.isActive && this.presenterBag != null) {
            EventBus.getDefault().post(new PlayEvent(this.photo.mEntity, PlayEvent.Type.RESUME, 5));
        }
    }

    public final void reportPlayerState() {
        if (this.presenterBag != null) {
            // Copies the earphone flag and the profile-feed flag to the logger and the page URL to
            // the player. photoLogger must be set whenever the bag exists.
            this.photoLogger.setHasUsedEarphone(this.presenterBag.usedEarphone).setProfileFeedOn(super.profileFeedOn);
            this.presenterBag.player.setPageInfo(getUrl(), ClientLogger.getUrlPackage(this));
        }
    }

    @Override
    public boolean isPageReady() {
        // Ready only once the photo, the bag, its player and the activity are all present.
        return (this.photo == null || this.presenterBag == null || this.presenterBag.player == null || getActivity() == null) ? false : true;
    }

    @Override
    public void onPageUnselected() {
        // Assumes onActivityCreated has already built presenterBag.
        for (DetailAttachListener detailAttachListener : this.presenterBag.attachListeners) {
            detailAttachListener.onPageUnselected();
        }
    }

    public abstract int getLayoutId();

    public abstract void setupPresenters();

    @Override
    public ClientContent.ContentPackage getContentPackage() {
        // Built from the photo in photoParam, not from the photo field.
        return ContentPackageHelper.buildContentPackage(this.photoParam.mPhoto);
    }

    @Override
    public String getPage2() {
        return pageName;
    }

    @Override
    public String getPageParams() {
        // Empty values are left out, and values are appended without URL encoding. For example,
        // entry page "X", list name "Jazz", an empty id, an empty tag id and exp tag "e1" give
        // "entry_source_page=X&music_play_list_name=Jazz&exptag=e1".
        String str = "entry_source_page=" + this.musicTag.entrySource.pageName;
        if (!StringUtils2.isEmpty((CharSequence) this.musicPlayList.name)) {
            str = str + "&" + "music_play_list_name" + "=" + this.musicPlayList.name;
        }
        if (!StringUtils2.isEmpty((CharSequence) this.musicPlayList.id)) {
            str = str + "&" + "music_play_list_id" + "=" + this.musicPlayList.id;
        }
        if (!StringUtils2.isEmpty((CharSequence) this.musicTag.tagMusicId)) {
            str = str + "&" + "tag_music_id" + "=" + this.musicTag.tagMusicId;
        }
        if (!StringUtils2.isEmpty((CharSequence) this.photo.getExpTag())) {
            str = str + "&" + "exptag" + "=" + this.photo.getExpTag();
        }
        // The type is checked in order: replay first, then chorus or chorus source, then karaoke,
        // and normal otherwise. A photo that is both a replay and a chorus is reported as replay.
        return CommonHelper.concat(str, "&type=", FeedInfo.isReplay(this.photo.mEntity) ? "replay" : (FeedInfo.isChorus(this.photo.mEntity) || FeedInfo.isChorusSource(this.photo.mEntity)) ? "chorus" : FeedInfo.isKaraoke(this.photo.mEntity) ? "karaoke" : "normal");
    }
}
