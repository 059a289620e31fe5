/*
 * Manages the music station sidebar on a detail page and records how long it is used. The
 * constructor adds two helper presenters. doBindView finds the views, and onCreate wires the pager
 * listener, tablet adjustments, the entrance click and the view model's page-listener list, which
 * onDestroy removes again. onBind installs a back-press interceptor, applies the entrance rules,
 * starts a one-minute duration timer, requests the server config and registers for bus events;
 * onUnbind removes the interceptor and the registration. lastStartTime is shared by onCreate,
 * reportConsumeDuration and onDestroy to measure viewing time in slices.
 */
package app.detail.slide.sidebar;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kwai.library.widget.viewpager.VerticalViewPager;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detail.event.PlayEvent;
import com.yxcorp.gifshow.detail.musicstation.MusicStationBizParam;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.event.LivePlayControlEvent;
import com.yxcorp.gifshow.log.MusicStationLogger;
import com.yxcorp.gifshow.log.utils.ExceptionHandler;
import com.yxcorp.gifshow.plugin.impl.live.MusicStationPlugin;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import app.view.util.AppUtils;
import com.yxcorp.gifshow.log.PhotoDetailLogger;
import app.core.main.detail.musicstation.state.MusicStationViewModel;
import app.core.main.detail.musicstation.stateutil.MusicStationViewModelHelper;
import app.core.main.detail.musicstation.swipe.listener.SidebarPageListener;
import app.core.main.detail.musicstation.swipe.movement.LiveSwipeMovement;
import app.core.main.detail.musicstation.swipe.movement.PhotoSwipeMovement;
import app.core.main.detail.musicstation.swipe.presenter.SidebarLayoutHelper;
import app.post.slide.SlideLockController;
import app.log.ClientLogger;
import app.core.main.log.event.ClientStatEvent;
import app.core.model.music.station.MusicStationConfig;
import app.v2.musicstation.PhotoDetailUtils;
import app.task.TaskManager;
import app.core.util.DeviceUtils;
import app.utility.ScreenUtils;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import app.core.web.event.H5Event;
import app.feed.util.FeedInfo;
import app.prefs2.AppPreferences;
import app.inject.InjectorProvider;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.helper.CommonHelper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

public class MusicStationSidebarPresenter extends PresenterManager implements Injector, InjectorProvider {
    public boolean entranceEnabled = true;
    @Inject("PHOTO_FEED_SIDE_BAR_SWIPE_MOVEMENT")
    public PhotoSwipeMovement photoSwipeMovement;
    @Inject("LIVE_FEED_SIDE_BAR_SWIPE_MOVEMENT")
    public LiveSwipeMovement liveSwipeMovement;
    @Inject
    public PhotoDetailLogger photoDetailLogger;
    @Inject
    public PhotoDetailParam detailParam;
    /**
     * Taken from the view model in onCreate and not owned here; onDestroy removes only this
     * presenter's swipeListener from it.
     */
    public List<SidebarPageListener> pageListeners;
    public SidebarPageListener swipeListener = new SidebarDefaultListener(this);
    public int sourceType;
    public boolean swipeEnabled = true;
    public MusicStationViewModel detailState;
    @Inject("MUSIC_STATION_REFRESH_CONFIG")
    public PublishSubject<MusicStationConfig> refreshConfigSubject;
    @Inject("MUSIC_STATION_KWAI_VOICE_PENDANT_VISIBILITY")
    public PublishSubject<Boolean> voicePendantSubject;
    @Inject
    public MusicStationBizParam bizParam;
    public ViewPager.OnPageChangeListener pageChangeListener = new SidebarPageChangeListener(this);
    /**
     * Start of the current timing slice in elapsed-realtime milliseconds; onCreate sets it and
     * each minute report moves it forward.
     */
    public long lastStartTime;
    @Nullable
    public View leftSideView;
    @Nullable
    public View rightSideView;
    @Nullable
    public SlidePlayViewPager viewPager;
    public View musicStationEntrance;
    public View bottomView;
    public View sideMaskView;
    public ImageView entranceIcon;
    public ViewGroup container;

    public MusicStationSidebarPresenter() {
        // Both helpers run as child presenters of this manager.
        add(new SidebarLayoutHelper());
        add(new SidebarSwipeHelper());
    }

    // Hides the entrance and locks swiping when opened from the music station itself without swipe support.
    public final void checkMusicStationEntrance() {
        // The rules apply if the activity's intent matches the music station scheme, or else if
        // the current photo exists and is a music station feed; any other case returns without
        // touching the entrance.
        if (!PluginManager.get(MusicStationPlugin.class).isMusicStationScheme(getActivity().getIntent())) {
            QPhoto photo = this.detailParam.mPhoto;
            if (photo == null || !FeedInfo.isMusicStationFeed(photo.mEntity)) {
                return;
            }
        }
        // Hiding the entrance alone is not enough, so the photo swipe movement is locked as well.
        if (!this.bizParam.mEnableSwipeToMusicStationFeed) {
            View entranceView = getActivity().findViewById(2131306307);
            if (!(entranceView == null)) {
                // The entrance takes no space.
                entranceView.setVisibility(View.GONE);
            }
            ((SlideLockController) this.photoSwipeMovement).setLocked(true);
        }
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        HashMap hashMap = new HashMap();
        // Any tag other than "injector" still lists this class, but with a null value; a new
        // injector is built on every call.
        if (tag.equals("injector")) {
            hashMap.put(MusicStationSidebarPresenter.class, new MusicStationSidebarInjector());
        } else {
            hashMap.put(MusicStationSidebarPresenter.class, null);
        }
        return hashMap;
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Returns a fresh injector on each call; any other tag yields null.
        if (tag.equals("injector")) {
            return new MusicStationSidebarInjector();
        }
        return null;
    }

    public void handleConfigError(Throwable error) throws Exception {
        // Passes the error to the shared exception handler with this presenter's context.
        ExceptionHandler.handleException(getContext(), error);
    }

    @Override
    public void onBind() {
        // Computed first because both the config request and the show log below depend on it.
        this.sourceType = PhotoDetailUtils.toMusicStationType(this.detailParam.mSource);
        // A null photo counts as a photo, not a live stream; onUnbind applies the same test, so it
        // removes the same interceptor that was added here.
        if (this.bizParam.mEnableSwipeToMusicStationFeed) {
            QPhoto photo = this.detailParam.mPhoto;
            if (photo == null || !photo.isLiveStream()) {
                ((GifshowActivity) getActivity()).addBackPressInterceptor(this.photoSwipeMovement.p);
            } else {
                ((GifshowActivity) getActivity()).addBackPressInterceptor(this.liveSwipeMovement.p);
            }
        }
        checkMusicStationEntrance();
        // Reports the consumed duration once a minute.
        disposables.add(Observable.interval(1L, 1L, TimeUnit.MINUTES).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ReportDurationConsumer(this), Functions.ERROR_CONSUMER));
        // The config request is bound to the activity lifecycle and also added to disposables, so
        // it is disposed when either of them ends first.
        disposables.add(CommonHelper.mapObservable(SingletonRegistry.get(KwaiApiService.class).getMusicStationConfig(this.sourceType).compose(((RxFragmentActivity) getActivity()).bindToLifecycle())).subscribe(new ConfigSuccessConsumer(this), new ConfigErrorConsumer(this)));
        PhotoDetailUtils.logMusicStationAction(this.detailParam.mPhoto, "SHOW_KWAI_MUSIC_STATION_HELP", this.sourceType);
        // Registered last, after setup; onUnbind unregisters, and registering again before that
        // would make the event bus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        SlidePlayViewPager slidePlayViewPager = this.viewPager;
        if (slidePlayViewPager != null) {
            slidePlayViewPager.removePageListener(this.pageChangeListener);
        }
        if (this.pageListeners != null) {
            this.pageListeners.remove(this.swipeListener);
        }
        // Measured from lastStartTime, which each minute report moves forward, so this covers only
        // the time since the last report: created at 0 s with reports at 60 s and 120 s, a destroy
        // at 150 s gives 30000 ms.
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.lastStartTime;
        int musicStationType = this.sourceType;
        ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
        elementPackage.action2 = "MUSIC_STATION_ENTRANCE_CONSUME_STAT";
        ClientStatEvent statEvent = new ClientStatEvent(10, "MUSIC_STATION_ENTRANCE_CONSUME_STAT");
        ClientContentWrapper.ContentWrapper contentWrapper = MusicStationLogger.buildContentWrapper(null, musicStationType);
        ClientContentWrapper.BatchKwaiMusicStationPackage batchKwaiMusicStationPackage = contentWrapper.batchKwaiMusicStationPackage;
        // The duration is written only into the first music station package, and only when the
        // wrapper has one; otherwise the stat is logged without it.
        if (!(batchKwaiMusicStationPackage == null || batchKwaiMusicStationPackage.kwaiMusicStationPackage == null || batchKwaiMusicStationPackage.kwaiMusicStationPackage.length <= 0)) {
            batchKwaiMusicStationPackage.kwaiMusicStationPackage[0].totalConsumeDuration = elapsedRealtime;
        }
        statEvent.contentWrapper = contentWrapper;
        statEvent.elementPackage = elementPackage;
        ClientLogger.log(statEvent);
        // The same span is also submitted as a consume-duration event, in the same way the minute
        // reports submit theirs.
        SingletonRegistry.get(TaskManager.class).submitEvent(new ConsumeDurationEvent(this, elapsedRealtime), true);
    }

    @Override
    public void onUnbind() {
        // Repeats onBind's photo-or-live test so the interceptor that was added is the one
        // removed.
        if (this.bizParam.mEnableSwipeToMusicStationFeed) {
            QPhoto photo = this.detailParam.mPhoto;
            if (photo == null || !photo.isLiveStream()) {
                ((GifshowActivity) getActivity()).removeBackPressInterceptor(this.photoSwipeMovement.p);
            } else {
                ((GifshowActivity) getActivity()).removeBackPressInterceptor(this.liveSwipeMovement.p);
            }
        }
        EventBus.getDefault().unregister(this);
    }

    public void onPageScrolled(float offset, int position, int offsetPixels) {
        View view = this.sideMaskView;
        if (view != null) {
            // Alpha runs from 0.25 at offset 0 to 1.0 at offset 1; at 0.5 it is (1.5 + 1) / 4 =
            // 0.625.
            view.setAlpha(((3.0f * offset) + 1.0f) / 4.0f);
            // At rest the mask is not clickable, so touches reach the views beneath it; any
            // nonzero offset makes it clickable, and the isClickable check avoids setting it
            // again.
            if (offset == 0.0f) {
                this.sideMaskView.setClickable(false);
            } else if (!this.sideMaskView.isClickable()) {
                this.sideMaskView.setClickable(true);
            }
        }
    }

    public void onRefreshConfig(MusicStationConfig musicStationConfig) throws Exception {
        // The config is stored first and then pushed to both subjects; the voice pendant subject
        // receives only the activity flag.
        AppPreferences.saveMusicStationConfig(musicStationConfig);
        this.refreshConfigSubject.onNext(musicStationConfig);
        this.voicePendantSubject.onNext(musicStationConfig.mEnableKwaiVoiceActivity);
    }

    public void reportConsumeDuration(Long tick) throws Exception {
        // Reports the slice since lastStartTime and then starts a new one, so consecutive reports
        // do not count the same time twice; a first tick 60 s after onCreate reports 60000 ms.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long startTime = this.lastStartTime;
        SingletonRegistry.get(TaskManager.class).submitEvent(new ConsumeDurationEvent(this, elapsedRealtime - startTime), true);
        this.lastStartTime = SystemClock.elapsedRealtime();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(H5Event h5Event) {
        // The cast requires the host to be a detail activity; when there is no current photo the
        // event is ignored.
        QPhoto currentPhoto = ((PhotoDetailActivity) getActivity()).getCurrentPhoto();
        if ("h5_startPlaySound".equals(h5Event.mType) && currentPhoto != null) {
            // A live feed is stopped through a live control event; any other photo is paused
            // through a play event.
            if (FeedInfo.isLiveFeed(currentPhoto.mEntity)) {
                EventBus.getDefault().post(new LivePlayControlEvent.StopLivePlayEvent());
                return;
            }
            EventBus.getDefault().post(new PlayEvent(currentPhoto.mEntity, PlayEvent.Status.PAUSE, 5));
        }
    }

    @Override
    public void onCreate() {
        VerticalViewPager verticalViewPager = this.viewPager;
        if (verticalViewPager != null) {
            // The pager is optional; without it no page-change listener is added, and onDestroy
            // makes the same null check.
            verticalViewPager.addPageListener(this.pageChangeListener);
        }
        if (DeviceUtils.isPad(getContext()) || AppUtils.isMarshmallowOrLater()) {
            ScreenUtils.adjustForTablet(this.container);
            ScreenUtils.adjustForTablet(this.leftSideView);
            ScreenUtils.adjustForTablet(this.musicStationEntrance);
        }
        this.entranceIcon.setOnClickListener(new SidebarEntranceClickListener(this));
        // Starts the first timing slice, which both the minute timer started in onBind and
        // onDestroy measure from.
        this.lastStartTime = SystemClock.elapsedRealtime();
        this.detailState = MusicStationViewModelHelper.getViewModel(getActivity());
        MusicStationViewModel musicStationViewModel = this.detailState;
        if (musicStationViewModel != null) {
            // The list belongs to the view model; this presenter only adds its own listener here
            // and removes it in onDestroy.
            this.pageListeners = musicStationViewModel.pageListeners;
            this.pageListeners.add(this.swipeListener);
        }
    }

    @Override
    public void doBindView(View view) {
        // ButterKnife binds the annotated fields first; the explicit lookups that follow fill the
        // fields this class uses, and any view that is not found leaves its field null.
        ButterKnife.bind(this, view);
        this.viewPager = (SlidePlayViewPager) view.findViewById(2131308213);
        this.leftSideView = view.findViewById(2131305412);
        this.rightSideView = view.findViewById(2131305411);
        this.entranceIcon = (ImageView) view.findViewById(2131305409);
        this.sideMaskView = view.findViewById(2131305408);
        this.musicStationEntrance = view.findViewById(2131306307);
        this.bottomView = view.findViewById(2131306305);
        this.container = (ViewGroup) view.findViewById(2131305407);
    }
}
