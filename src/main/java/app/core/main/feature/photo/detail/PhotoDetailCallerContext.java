package app.core.main.feature.photo.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.widget.ViewStubInflater2;

import app.core.main.touch.ScreenTouchListener;

import com.kuaishou.android.model.mix.CommonMeta;
import com.kwai.framework.model.user.User;
import com.kuaishou.android.model.mix.QComment;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.yxcorp.gifshow.tube.TubeDetailParams;
import com.yxcorp.gifshow.util.swipe.SwipeToProfileFeedMovement;

import androidx.core.util.Supplier;

import app.detail.gesture.GestureConflictHelper;
import app.detail.log.LogListener;
import app.detail.touch.TouchEventHolder;
import app.log.ClientLogger;
import app.slide.profile.SlideProfileListener;
import io.reactivex.Observable;

import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.log.PhotoDetailLogger;

import app.comment.CommentHelper;
import app.comment.list.CommentManager;
import app.core.main.feature.state.DetailExtraState;
import app.core.main.page.PageListener;
import app.core.main.player.PlayProgressTracker;
import app.core.main.splash.eyemax.EyemaxSplashHelper;
import app.detail.DetailGlobalParams;
import app.detail.photo.PhotoDetailController;
import app.detail.photo2.DetailCommentsFragment;
import app.main.core.common.tab.DetailPage;
import app.detail.player.DetailPlayerController;
import app.detail.touch.DetailSlideChangeEvent;
import app.feed.event.DetailProcessEvent;
import app.detail.slideplay.PreloadEvent;
import app.detail.touch.PosterState;
import app.detail.touch.SmoothSwipeEvent;
import app.model.Lyrics;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.yxcorp.gifshow.detail.helper.DetailDataFlowManager;
import app.inject.ValueHolder;
import app.page.tab.BaseFragment;
import app.page.tab.RecyclerFragment;
import app.post.listener.PageEventListener;
import app.share.ShareCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import io.reactivex.subjects.PublishSubject;

/**
 * What a photo's detail page hands its presenters when it binds them: the page, its player and
 * comments, its logger, and the streams its presenters tell each other through, each under the
 * name the presenters inject it by.
 */
public class PhotoDetailCallerContext extends PhotoDetailController {
    @Provider("DETAIL_FRAGMENT")
    public BaseFragment fragment;
    @Provider
    public DetailCommentsFragment detailCommentsFragment;
    /** The ad's landing page (AdRecycleWebFragment.obtain), for the web pop-up ad. */
    @Provider
    public RecyclerFragment webFragment;
    public View shadowView;
    @Provider
    public CommentManager commentManager;
    public PlayProgressTracker playProgressTracker;
    public DetailExtraState extraState;
    public boolean fullScreen;
    public boolean slideMode;
    public boolean currentPage;
    public boolean fromProfile;
    public boolean landscape;
    public boolean usedEarphone;
    public DetailGlobalParams globalParams;
    @Provider
    public SlidePlayViewPager slidePlayViewPager;
    public PageEventListener pageEventListener;
    public PageListener pageListener;
    @Provider
    public DetailPlayerController playerHolder;
    public EyemaxSplashHelper splashHelper;
    /** The number of photos the slide page's current photo holds (its atlas pictures once it has them). */
    @Provider("THANOS_PHOTO_TOTAL_COUNT")
    public final app.inject.ValueHolder<Integer> photoTotalCount = new app.inject.ValueHolder<>(1);
    /** A long atlas's picture list: whether it is open, the picture in view, and how many were seen. */
    @Provider("THANOS_ATLAS_OPENED")
    public final ValueHolder<Boolean> atlasOpened = new ValueHolder<>(false);
    @Provider("THANOS_ATLAS_SHOWING_INDEX")
    public final PublishSubject<Integer> atlasShowingIndex = PublishSubject.create();
    @Provider("THANOS_LONG_ATLAS_OPENED_SUBJECT")
    public final PublishSubject<Boolean> longAtlasOpenedSubject = PublishSubject.create();
    @Provider("THANOS_LONG_ATLAS_VIEW_COUNT")
    public final ValueHolder<Integer> longAtlasViewCount = new ValueHolder<>(0);
    /** When the hot feed last started a refresh (0: none); the atlas opens no sooner than 700 ms after. */
    @Provider("THANOS_HOT_STARTREFRESH_TIME")
    public final ValueHolder<Long> hotStartRefreshTime = new ValueHolder<>(0L);
    @Provider("COMMENT_HELPER")
    public final CommentHelper commentHelper = new CommentHelper();
    @Provider("COMMENT_GLOBAL_ACTION")
    public final app.comment.CommentGlobalAction commentGlobalAction = new app.comment.CommentGlobalAction();
    @Provider
    public final ShareCallback shareCallback = new ShareCallback(this);

    /** The view the page's gestures are read on, once the page has it. */
    public final PublishSubject<View> gestureViewSubject = PublishSubject.create();
    /** True when the screen turned to landscape. */
    @Provider("DETAIL_ON_CONFIGURATION_CHANGED_EVENT")
    public final PublishSubject<Boolean> orientationSubject = PublishSubject.create();
    @Provider("ON_MULTI_WINDOW_MODE_CHANGED_EVENT")
    public final PublishSubject<Boolean> multiWindowSubject = PublishSubject.create();
    public final PublishSubject<Boolean> finishSubject = PublishSubject.create();
    /** Told when the page's activity is finishing. */
    @Provider("PHOTO_DETAIL_ACTIVITY_FINISH_EVENT")
    public final PublishSubject<Boolean> finishObserver = PublishSubject.create();

    @Provider("DETAIL_ADD_COMMENT_FRAGMENT")
    public final PublishSubject<Boolean> addCommentFragmentSubject = PublishSubject.create();
    @Provider("DETAIL_SLIDE_COMMENT_FRAGMENT_VISIBLE")
    public final PublishSubject<Boolean> commentFragmentVisibleSubject = PublishSubject.create();
    @Provider("DETAIL_SLIDE_CHANGE_SCREEN_VISIBLE")
    public final PublishSubject<DetailSlideChangeEvent> slideChangeSubject = PublishSubject.create();
    @Provider("SLIDE_PLAY_SHOW_COMMENT_DIALOG")
    public final PublishSubject<Integer> showCommentDialogSubject = PublishSubject.create();
    @Provider("DETAIL_PROCESS_EVENT")
    public final PublishSubject<DetailProcessEvent> processSubject = PublishSubject.create();
    @Provider("SLIDE_PLAY_CLOSE_STATE")
    public final ValueHolder<Boolean> closeState = new ValueHolder<>(false);
    /** Whether an ad's web card fills the page. */
    @Provider("DETAIL_FULL_WEBVIEW_STATE")
    public final ValueHolder<Boolean> fullWebViewState = new ValueHolder<>(false);
    @Provider("WEBVIEW_PRELOAD_GUIDE_TOUCH")
    public final PublishSubject<Object> preloadTouchEvent = PublishSubject.create();
    @Provider("WEBVIEW_PRELOAD_COMPLETE")
    public final PublishSubject<Object> preloadCompleteEvent = PublishSubject.create();
    @Provider("USER_LIVING")
    public final ValueHolder<Boolean> userLiving = new ValueHolder<>(false);
    @Provider("MUSIC_SHEET_LOG_CACHE")
    public final LinkedList<Runnable> logCache = new LinkedList<>();

    @Provider("DETAIL_POSTER_EVENT")
    public final PublishSubject<PosterState> posterSubject = PublishSubject.create();
    @Provider("DETAIL_PHOTO_UPDATED_EVENT")
    public final PublishSubject<Boolean> photoUpdatedSubject = PublishSubject.create();
    public final PublishSubject<Lyrics> lyricSubject = PublishSubject.create();
    @Provider("DETAIL_PROGRESS_BAR_BOTTOM")
    public final PublishSubject<Integer> progressBarBottomSubject = PublishSubject.create();
    @Provider("DETAIL_ADJUST_EVENT")
    public final PublishSubject<Boolean> adjustSubject = PublishSubject.create();
    @Provider("DETAIL_SLIDE_SCREEN_VISIBILITY_EVENT")
    public final PublishSubject<Object> screenVisibilitySubject = PublishSubject.create();
    @Provider("PAGE_SMOOTH_SWIPE_OBSERVABLE")
    public final PublishSubject<SmoothSwipeEvent> smoothSwipeSubject = PublishSubject.create();
    @Provider("DETAIL_PRELOAD_EVENT")
    public final PublishSubject<PreloadEvent> preloadSubject = PublishSubject.create();
    /** Whether the video played to its end. */
    @Provider("PHOTO_VIDEO_PLAY_END_VIEW")
    public final ValueHolder<Boolean> playEndState = new ValueHolder<>(false);
    @Provider("DETAIL_FULLSCREEN")
    public final ValueHolder<Boolean> fullScreenHolder = new ValueHolder<>(false);
    @Provider("DETAIL_IS_THANOS")
    public final ValueHolder<Boolean> thanosHolder = new ValueHolder<>(false);
    @Provider("AGGREGATE_ACTIVITY_OPACITY_HAS_CHANGED")
    public final ValueHolder<Boolean> opacityChanged = new ValueHolder<>(false);
    @Provider("DETAIL_PHOTO_INDEX")
    public final ValueHolder<Integer> photoIndex = new ValueHolder<>(0);
    @Provider("DETAIL_PENGING_PRELOAD_LIST")
    public final List<Integer> pendingPreloadList = new ArrayList<>();

    @Provider("SLIDE_PLAY_SLIDE_PROFILE_LIST")
    public final List<SlideProfileListener> slideProfileListeners = new ArrayList<>();
    /** The same listeners, under the name the slide page's bars use. */
    @Provider("SLIDE_PLAY_GLOBAL_SLIDE_PROFILE_LIST")
    public final List<SlideProfileListener> globalSlideProfileListeners = slideProfileListeners;
    @Provider("SLIDE_PLAY_BIG_MARQUEE_LONG_CLICK")
    public final ValueHolder<Boolean> marqueeLongClick = new ValueHolder<>(false);
    @Provider("DETAIL_SCREEN_CLEAN_IS_SHOW_RATE")
    public final ValueHolder<Boolean> screenCleanRateShown = new ValueHolder<>(false);
    @Provider("DETAIL_PYMI_EXPANDED")
    public final Supplier<Boolean> pymiExpanded = () -> false;
    @Provider("DETAIL_GESTURE_CONFLICT_HELPER")
    public final GestureConflictHelper gestureConflictHelper = new GestureConflictHelper();
    @Provider("SLIDE_PLAY_DISLIKE")
    public final PublishSubject<TouchEventHolder> dislikeSubject = PublishSubject.create();
    @Provider("DETAIL_FORWARD_BTN_USABLE_CHANGE")
    public final PublishSubject<Boolean> forwardEnabledSubject = PublishSubject.create();
    @Provider("DETAIL_NASA_FORWARD_CLICK")
    public final PublishSubject<Boolean> nasaForwardClickSubject = PublishSubject.create();
    /** The platform the share guide picked (wechat, qq...), once it shows. */
    @Provider("SLIDE_PLAY_SHARE_GUIDE_PLATFORM")
    public final infra.inject.ValueRef<String> shareGuidePlatform = new infra.inject.ValueRef<>();
    @Provider("THANOS_COMMENT_QUICK_REPLY_SUCCESS")
    public final PublishSubject<QComment> quickReplySubject = PublishSubject.create();
    /** The tube (series) episode the page was opened on; a plain photo's has none. */
    @Provider("TUBE_DETAIL_PAGE_INFO")
    public final TubeDetailParams tubeDetailParams = new TubeDetailParams();
    public SwipeToProfileFeedMovement swipeMovement;
    /** A thanos slide page's comments panel, made when first asked for. */
    public detail.comment.panel.CommentPanelHost commentPanelHost;
    @androidx.annotation.Nullable
    public app.detail.CommentsFragmentHolder commentsFragmentHolder;
    /** The id of the slide-play list fetcher the page's pager slides through; none for a page on its own. */
    @Provider("SLIDE_PLAY_FETCHER_ID")
    public final ValueHolder<String> fetcherId = new ValueHolder<>(null);
    public final ViewStubInflater2 lyricStubInflater = new ViewStubInflater2(R.id.detail_lyric_stub, R.id.thanos_lyric_layout);
    public final ViewStubInflater2 bottomCommentStubInflater = new ViewStubInflater2(R.id.nasa_bottom_comment_stub, R.id.aggregate_bottom_comment_vg);
    /** Logs the page's element events (taps and shows) with its photo. */
    @Provider("LOG_LISTENER")
    public final ValueHolder<LogListener> logListener = new ValueHolder<>(params -> ClientLogger.logEvent(
            params.type, params.action, params.name, getPhoto() != null ? getPhoto().getPhotoId() : null));

    /** The page's current logger, as presenters read it after the page swaps it on a detach. */
    @Provider("DETAIL_LOGGER")
    public final ValueHolder<PhotoDetailLogger> loggerHolder = new ValueHolder<PhotoDetailLogger>() {
        @Override
        public PhotoDetailLogger get() {
            return logger;
        }
    };

    /** The touches on the page's gesture view, told to these before its views take them. */
    @Provider("DETAIL_SCREEN_TOUCH_LISTENER")
    public final Set<ScreenTouchListener> screenTouchListeners = new LinkedHashSet<>();
    @Provider("DETAIL_SCROLL_LISTENERS")
    public final Set<RecyclerView.OnScrollListener> scrollListeners = new LinkedHashSet<>();
    @Provider("DETAIL_RECYCLER_VIEW")
    public final ValueHolder<RecyclerView> recyclerView = new ValueHolder<>(null);
    @Provider("DETAIL_SHOW_SEEK_BAR_EVENT")
    public final io.reactivex.subjects.BehaviorSubject<Boolean> showSeekBarSubject = io.reactivex.subjects.BehaviorSubject.create();
    @Provider("DETAIL_BOTTOM_BAR_VISIBLE")
    public final ValueHolder<Boolean> bottomBarVisible = new ValueHolder<>(true);
    @Provider("DETAIL_SCROLL_DISTANCE")
    public final ValueHolder<Integer> scrollDistance = new ValueHolder<>(0);
    @Provider("DETAIL_COMMENT_RECYCLER_VIEW")
    public final ValueHolder<RecyclerView> commentRecyclerView = new ValueHolder<>(null);
    /** The page under the photo: the comments, on this page always. */
    @Provider("DETAIL_PAGE")
    public final Observable<DetailPage> detailPage = Observable.just(DetailPage.COMMENTS);
    /** The text of the comment bar's draft, as it changes. */
    @Provider("DETAIL_EDITOR_TEXT_CHANGE")
    public final PublishSubject<String> editorTextChangeSubject = PublishSubject.create();
    @Provider("DETAIL_EDITOR_SHOW_STATE_CHANGE")
    public final PublishSubject<Boolean> editorShowStateSubject = PublishSubject.create();
    @Provider("DETAIL_EDITOR_FRAGMENT_SHOW_OBSERVABLE")
    public final PublishSubject<Boolean> editorFragmentShowSubject = PublishSubject.create();

    /** The editor's show state, as the presenters that tell it name it. */
    @Provider("DETAIL_EDITOR_FRAGMENT_SHOW_OBSERVER")
    public io.reactivex.Observer<Boolean> getEditorFragmentShowObserver() {
        return editorFragmentShowSubject;
    }
    /** A paid course's payment state (1: paying). */
    @Provider("PAY_COURSE_PAYMENT_STATE_EVENT")
    public final PublishSubject<Integer> paymentStateSubject = PublishSubject.create();
    @Provider("DETAIL_HACK_LANDPLAY_EXIT")
    public final PublishSubject<Boolean> hackLandPlayExitSubject = PublishSubject.create();
    /** The page's PLC entry (the strip under the video linking to a related item) and what it tells the page. */
    @Provider
    public final base.detail.plc.entry.PlcSubscriber plcSubscriber = new base.detail.plc.entry.PlcEntryTracker();
    @Provider("PLC_ENTRY_LOG_INTERFACE")
    public final ValueHolder<base.detail.plc.entry.PlcEntryLogInterface> plcEntryLogInterface = new ValueHolder<>(null);
    @Provider("PLC_SEEK_BAR_PUBLISHER")
    public final PublishSubject<detail.plc.common.PlcSeekBarEvent> plcSeekBarSubject = PublishSubject.create();
    @Provider("DETAIL_BOTTOM_BAR_CONTROLLER")
    public final PublishSubject<Boolean> bottomBarControllerSubject = PublishSubject.create();
    /** Whether the progress bar at the page's bottom shows (false while a panel covers it). */
    @Provider("DETAIL_PROGRESS_BAR_BOTTOM_CONTROLLER")
    public final PublishSubject<Boolean> progressBarControllerSubject = PublishSubject.create();
    /** A photo with no PLC entry asks for the share guide in its place. */
    @Provider("KWAI_SHARE_REQUEST_CONTROLLER")
    public final PublishSubject<Boolean> shareRequestSubject = PublishSubject.create();
    /** The PLC entry's state (1 shown, 0 gone), and whether it shows now. */
    @Provider("DETAIL_PLC_STATE_OBSERVER")
    public final PublishSubject<Integer> plcStateSubject = PublishSubject.create();
    @Provider("DETAIL_PLC_STATE_GETTER")
    public final app.mvps.core.presenter.state.field.ObservableField<Boolean> plcShown = new app.mvps.core.presenter.state.field.ObservableField<>(false);
    @Provider("THANOS_PLC_CURRENT_STATE")
    public final base.detail.plc.entry.PlcCurrentState plcCurrentState = new base.detail.plc.entry.PlcCurrentState();
    @Provider("THANOS_PLC_API_RESPONSE_UPDATE")
    public final PublishSubject<Boolean> plcResponseSubject = PublishSubject.create();
    /** A slide page's PLC steps: true when the page became the active one. */
    @Provider("THANOS_PLC_PROCEDURE_OBSERVER")
    public final PublishSubject<Boolean> plcProcedureSubject = PublishSubject.create();
    @Provider("THANOS_KUAI_XIANG_PHOTO_HAS_AD")
    public final kwai.ad.plc.model.cache.KuaixiangAdMap<String, Boolean> plcPhotoHasAd = new kwai.ad.plc.model.cache.KuaixiangAdMap<>();
    @Provider("THANOS_MARQUEE_TOP_ANIMATION_TYPE")
    public final ValueHolder<Integer> marqueeAnimationType = new ValueHolder<>(0);
    @Provider("THANOS_MARQUEE_TOP_LABEL_CACHE_POOL")
    public final List<app.marquee.MarqueeLabelCache> marqueeLabelCachePool = new ArrayList<>();
    @Provider("THANOS_BOTTOM_PATCHAD_SHOWING")
    public final ValueHolder<Boolean> bottomPatchAdShowing = new ValueHolder<>(false);
    @Provider("THANOS_QUICK_COMMENT_SHOWING")
    public final ValueHolder<Boolean> quickCommentShowing = new ValueHolder<>(false);

    /** Told when the slide page's video texture is sized anew; whether its lyrics are expanded. */
    @Provider("SLIDE_TEXTURE_VIEW_SIZE_ADAPT_CHANGED_LIST")
    public final List<app.photodetail.slide.TextureSizeAdaptListener> textureSizeAdaptListeners = new ArrayList<>();
    @Provider("DETAIL_LYRIC_EXPAND_STATUS")
    public final ValueHolder<Boolean> lyricExpandStatus = new ValueHolder<>(false);

    /** The slide page's bottom bar (its comment box) shows or hides. */
    @Provider("DETAIL_NASA_BOTTOM_VISIBLE_EVENT")
    public final PublishSubject<Boolean> nasaBottomVisibleSubject = PublishSubject.create();

    public PhotoDetailCallerContext() {
        // the screen hides for a panel over it (or shows again once it is gone)
        slideChangeSubject.subscribe(event -> screenVisibilitySubject.onNext(
                new app.detail.touch.TouchEvent(event.reason, event.action == DetailSlideChangeEvent.ScreenAction.SHOW)));
        nasaBottomVisibleSubject.subscribe(visible -> {
            View bar = fragment != null && fragment.getView() != null ? fragment.getView().findViewById(R.id.bottom_bar) : null;
            if (bar != null) {
                bar.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
        plcStateSubject.subscribe(state -> plcShown.set(state == 1));
        gestureViewSubject.subscribe(view -> view.setOnTouchListener((touched, event) -> {
            for (ScreenTouchListener listener : new ArrayList<>(screenTouchListeners)) {
                if (listener.onScreenTouch(touched, event)) {
                    return true;
                }
            }
            return false;
        }));
    }

    /** The page's logger. */
    @Provider
    public PhotoDetailLogger getDetailLogger() {
        return logger;
    }

    @Provider("DETAIL_MULTI_WINDOW_MODE")
    public ValueHolder<Boolean> getMultiWindowMode() {
        return new ValueHolder<>(fragment.getActivity() != null && fragment.getActivity().isInMultiWindowMode());
    }

    @Provider("FRAGMENT")
    public BaseFragment getFragment() {
        return fragment;
    }

    /** A nasa slide page's comments panel (its NasaCommentFragment adds and opens it), over the page's comment list. */
    @Provider
    public app.detail.CommentsFragmentHolder getCommentsFragmentHolder() {
        if (commentsFragmentHolder == null) {
            app.detail.comments.fragment.SlideCommentsFragment panel = new app.detail.comments.fragment.SlideCommentsFragment();
            panel.setPhoto(getPhoto());
            panel.commentList = commentManager;
            commentsFragmentHolder = new app.detail.CommentsFragmentHolder(panel);
        }
        return commentsFragmentHolder;
    }

    /** The page's swipe to its author's profile: on a slide home tab, its slide pager's, on the photo screen the screen's, else its own. */
    @Provider
    public SwipeToProfileFeedMovement getSwipeMovement() {
        if (swipeMovement == null && fragment != null
                && fragment.getParentFragment() instanceof app.home.slide.ThanosSlidePlayFragment) {
            swipeMovement = ((app.home.slide.ThanosSlidePlayFragment) fragment.getParentFragment()).stateHolder.swipeToProfileMovement;
        } else if (swipeMovement == null && fragment != null && fragment.getActivity() instanceof com.yxcorp.gifshow.detail.PhotoDetailActivity) {
            swipeMovement = ((com.yxcorp.gifshow.detail.PhotoDetailActivity) fragment.getActivity()).detailHelper.swipeController;
        } else if (swipeMovement == null) {
            // Another page has no profile to swipe to: a movement of its own, which no touch moves.
            swipeMovement = new SwipeToProfileFeedMovement();
        }
        return swipeMovement;
    }

    /**
     * The page's comments: a thanos slide page's own panel over the page's comment list (its
     * ThanosCommentPresenter adds and opens it), else the page's comments fragment.
     */
    @Provider
    public app.comment.context.CommentContext getCommentContext() {
        if (!(fragment instanceof app.detail.photo2.PhotoDetailFragment)
                || ((app.detail.photo2.PhotoDetailFragment) fragment).detailParam == null
                || !((app.detail.photo2.PhotoDetailFragment) fragment).detailParam.getSlidePlan().isThanos()) {
            return detailCommentsFragment;
        }
        if (commentPanelHost == null) {
            commentPanelHost = new detail.comment.panel.CommentPanelHost();
            commentPanelHost.setPhoto(getPhoto());
            commentPanelHost.commentList = commentManager;
            commentPanelHost.pageCommentHelper = commentHelper;
        }
        return commentPanelHost;
    }

    @Provider
    public QPhoto getPhoto() {
        return playerHolder != null ? playerHolder.photo : null;
    }

    @Provider
    public com.kuaishou.android.model.mix.CoverMeta getCoverMeta() {
        QPhoto photo = getPhoto();
        return photo != null ? photo.getCoverMeta() : null;
    }

    /** The photo's lyrics (its music's timed lines) as the lyrics presenters subscribe, then any told later. */
    @Provider("DETAIL_LYRIC")
    public Observable<Lyrics> getLyrics() {
        com.kuaishou.android.model.music.Music music = getPhoto() != null ? getPhoto().getMusic() : null;
        return music != null && music.mLyrics != null
                ? lyricSubject.startWith(new app.base.main.music.util.LyricsParser().parse(music.mLyrics)) : lyricSubject;
    }

    /** The lyrics over a karaoke photo's video, inflated from the page's stub once shown. */
    @Provider("DETAIL_LYRIC_VIEW_STUB_INFLATER")
    public ViewStubInflater2 getLyricStubInflater() {
        if (lyricStubInflater.rootView == null && fragment != null) {
            lyricStubInflater.rootView = fragment.getView();
        }
        return lyricStubInflater;
    }

    /** The slide page's bottom comment bar, inflated from its stub once bound. */
    @Provider("NASA_BOTTOM_COMMENT_VIEW_STUB")
    public ViewStubInflater2 getBottomCommentStubInflater() {
        if (bottomCommentStubInflater.rootView == null && fragment != null) {
            bottomCommentStubInflater.rootView = fragment.getView();
        }
        return bottomCommentStubInflater;
    }

    @Provider("DETAIL_ENABLE_SLIDE_PLAY")
    public ValueHolder<Boolean> getSlidePlayEnabled() {
        return new ValueHolder<>(slideMode);
    }

    /** The page resumed (its value: the player is not recreated by the resume itself). */
    @Provider("FRAGMENT_RESUME_EVENT")
    public Observable<Boolean> getResumeEvent() {
        return ((RxFragment) fragment).lifecycle().filter(event -> event == FragmentEvent.RESUME).map(event -> false);
    }

    /** The page resumed, as the logs of its pauses see it. */
    @Provider("FRAGMENT_PAUSE_LOG_EVENT")
    public Observable<Boolean> getPauseLogEvent() {
        return ((RxFragment) fragment).lifecycle().filter(event -> event == FragmentEvent.RESUME).map(event -> true);
    }

    /** The photo's author. */
    @Provider
    public User getUser() {
        QPhoto photo = getPhoto();
        return photo != null ? photo.getUser() : null;
    }

    /** The page's comments, as the presenters that read its comment list reach them. */
    @Provider
    public app.detail.CommentPageHolder getCommentPageHolder() {
        app.detail.CommentPageHolder holder = new app.detail.CommentPageHolder();
        holder.setFragment(detailCommentsFragment);
        return holder;
    }

    /** The list the page's slide pager pages through. */
    @Provider("DETAIL_PAGE_LIST")
    public j.a.a.paging.PagedList<?, ?> getDetailPageList() {
        return slidePlayViewPager != null ? slidePlayViewPager.getFeedPageList() : null;
    }

    @Provider("feed")
    public com.kwai.framework.model.feed.BaseFeed getFeed() {
        QPhoto photo = getPhoto();
        return photo != null ? photo.mEntity : null;
    }

    @Provider
    public CommonMeta getCommonMeta() {
        QPhoto photo = getPhoto();
        return photo != null && photo.mEntity != null ? photo.mEntity.mCommonMeta : null;
    }

    @Provider
    public PhotoMeta getPhotoMeta() {
        QPhoto photo = getPhoto();
        return photo != null ? photo.getPhotoMeta() : null;
    }

    @Provider("DETAIL_FEED_POSITION")
    public Integer getFeedPosition() {
        return photoIndex.get();
    }

    @Provider("DETAIL_LANDSCAPE_OBSERVER")
    public PublishSubject<Boolean> getLandscapeObserver() {
        return orientationSubject;
    }

    @Provider
    public DetailDataFlowManager getDataFlowManager() {
        return globalParams != null ? globalParams.dataFlowManager : null;
    }

    /** The page is going away: its player stops and its listeners are dropped. */
    public void release() {
        if (playerHolder != null) {
            playerHolder.release();
        }
        if (commentManager != null) {
            commentManager.cancelAll();
        }
        attachListeners.clear();
    }
}
