package com.yxcorp.gifshow.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayTouchViewPager;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;
import com.yxcorp.gifshow.widget.SwipeLayout;

import app.detail.GlobalPlayParams;
import app.network.ResponseMapper;

import org.parceler.Parcels;

/**
 * The photo detail screen: it hosts the detail page of the photo its intent carries, in a swipe
 * layout that a right swipe closes. Its pages share its global play params.
 */
public class PhotoDetailActivity extends GifshowActivity {
    public static final String KEY_PHOTO = "PHOTO";

    public final GlobalPlayParams globalParams = new GlobalPlayParams();
    /** The same params, under the names some pages use. */
    public final GlobalPlayParams detailState = globalParams;
    public final GlobalPlayParams activityContext = globalParams;
    public SwipeLayout swipeLayout;

    /** What the activity's pages share: its play params. */
    public GlobalPlayParams getSharedState() {
        return globalParams;
    }
    /** The slide lock panels over the photo take while open. */
    public final app.detail.lock.PhotoDetailLockHolder lockHolder = new app.detail.lock.PhotoDetailLockHolder();
    public final app.detail.presenter.back.DetailBackDelegate backDelegate = new app.detail.presenter.back.DetailBackDelegate(lockHolder.controller);
    public final app.detail.swipe.helper.DetailSlideHelper slideHelper = new app.detail.swipe.helper.DetailSlideHelper(lockHolder.controller);
    /** What keeps the page's slides from moving: the swipe layout's slide lock. */
    public final SlideLock slideLock = new SlideLock();
    /** The screen's helpers: its swipe to the author's profile feed. */
    public final DetailHelper detailHelper = new DetailHelper();
    public Fragment detailFragment;
    protected PhotoDetailParam detailParam;
    /** The slide pager of the photo pages, when the screen slides between photos. */
    protected SlidePlayTouchViewPager slidePlayViewPager;
    /** The music station's sidebar, while the screen shows the station. */
    public app.detail.slide.sidebar.MusicStationSidebarPresenter musicStationSidebar;
    /** The load of the photo a link names, while it runs. */
    private io.reactivex.disposables.Disposable photoInfoDisposable;

    public static Intent createIntent(Context context, PhotoDetailParam param, View sourceView) {
        Intent intent = new Intent(context, PhotoDetailActivity.class);
        intent.putExtra(KEY_PHOTO, Parcels.wrap(param));
        return intent;
    }

    public static void start(GifshowActivity activity, PhotoDetailParam param) {
        activity.startActivity(createIntent(activity, param, null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_detail_activity);
        swipeLayout = findViewById(R.id.detail_swipe_layout);
        swipeLayout.setOnSwipedListener(this::finish);
        // a left swipe shows the author's profile; the guide to it hears of the swipe
        swipeLayout.setTouchDetector(detailHelper.swipeController);
        detailHelper.swipeController.swipeListener = new com.yxcorp.gifshow.util.swipe.SwipeToProfileFeedMovement.OnSwipeListener() {
            @Override
            public void onSwipeToProfile() {
                QPhoto photo = getCurrentPhoto();
                if (photo != null) {
                    app.availability.PluginManager.get(com.yxcorp.gifshow.plugin.impl.profile.ProfilePlugin.class)
                            .startUserProfileActivity(PhotoDetailActivity.this, app.profile.param.ProfileParams.of(photo.getUser()));
                    org.greenrobot.eventbus.EventBus.getDefault().post(new j.a.a.k3.LeftSwipeEvent(photo, true));
                }
            }
        };
        Parcelable wrapped = getIntent().getParcelableExtra(KEY_PHOTO);
        detailParam = wrapped != null ? Parcels.unwrap(wrapped) : null;
        if (detailParam == null && isMusicStationLink(getIntent().getData())) {
            if ("/list".equals(getIntent().getData().getPath())) {
                showMusicStationList(getIntent().getData());
            } else {
                openMusicStation(getIntent().getData());
            }
            return;
        }
        if (detailParam != null && app.detail.slideplay.SlidePlayDataSource.get(detailParam.mSlidePlayId) != null) {
            showSlidePages(app.detail.slideplay.SlidePlayDataSource.get(detailParam.mSlidePlayId));
            return;
        }
        if (detailParam != null && detailParam.mPhoto != null) {
            if (savedInstanceState == null) {
                showDetailPage(createDetailFragment(detailParam));
            }
            return;
        }
        String photoId = getPhotoId(getIntent());
        if (photoId == null) {
            finish();
            return;
        }
        photoInfoDisposable = ResponseMapper.unwrap(RetrofitInitModule.create(KwaiApiService.class).photoInfo(photoId))
                .subscribe(response -> {
                    detailParam = new PhotoDetailParam(response.mPhoto);
                    showDetailPage(createDetailFragment(detailParam));
                }, error -> finish());
    }

    static boolean isMusicStationLink(Uri data) {
        return data != null && "musicstation".equals(data.getHost());
    }

    /**
     * The music station's link (kwai://musicstation, as MusicStationPlugin opens it): its songs, loaded
     * for the link's source after the photos it names, slide one a page from the first.
     */
    protected void openMusicStation(Uri data) {
        PhotoDetailParam param = new PhotoDetailParam();
        detailParam = param;
        com.yxcorp.gifshow.detail.musicstation.MusicStationBizParam bizParam =
                new com.yxcorp.gifshow.detail.musicstation.MusicStationBizParam();
        String photoIds = data.getQueryParameter("photoIds");
        if (photoIds != null && !photoIds.isEmpty()) {
            bizParam.mReferPhotoIds = java.util.Arrays.asList(photoIds.split(","));
        }
        app.v2.musicstation.PhotoDetailUtils.handleMusicStationUri(this, data, param, bizParam, () -> {
            // the station's pages read how it was opened from the intent
            bizParam.putParamIntoIntent(getIntent());
            showSlidePages(app.detail.slideplay.SlidePlayDataSource.get(param.mSlidePlayId));
        });
    }

    /**
     * The music station's grid of songs (kwai://musicstation/list, for the link's sourceType); a song
     * opens the station's pages on it.
     */
    protected void showMusicStationList(Uri data) {
        detailParam = new PhotoDetailParam();
        String sourceType = data.getQueryParameter("sourceType");
        detailParam.setSource(sourceType != null && sourceType.matches("\\d+") ? Integer.parseInt(sourceType) : 0);
        Bundle arguments = new Bundle();
        arguments.putSerializable("photodetailparam", detailParam);
        Fragment grid = new app.detail.musicstation.list.MusicStationListFragment();
        grid.setArguments(arguments);
        showDetailPage(grid);
    }

    /** The photo the app's link (kwai://work/{id}) or a "photoId" extra names. */
    static String getPhotoId(Intent intent) {
        Uri data = intent.getData();
        if (data != null && "work".equals(data.getHost()) && !data.getPathSegments().isEmpty()) {
            return data.getPathSegments().get(0);
        }
        return intent.getStringExtra("photoId");
    }

    /**
     * The page of the photo (an article's own page for an article, an atlas's list page for an
     * atlas); the pages take its param from the arguments.
     */
    protected Fragment createDetailFragment(PhotoDetailParam param) {
        if (param.mPhoto != null && param.mPhoto.isArticle()) {
            return new com.yxcorp.gifshow.detail.article.ArticleDetailFragment();
        }
        // An atlas's pictures show one under another, its comments below them.
        if (param.mPhoto != null && param.mPhoto.getAtlasList() != null) {
            return new app.detail.photo2.PhotoDetailFragment2();
        }
        return new app.detail.photo2.PhotoDetailFragment();
    }

    /**
     * The photos of a slide-play list (the param's SlidePlayDataSource), one full-screen detail page
     * each in a vertical pager, starting on the param's photo.
     */
    protected void showSlidePages(app.detail.slideplay.SlidePlayDataSource source) {
        SlidePlayTouchViewPager pager = new SlidePlayTouchViewPager(this);
        pager.setId(R.id.slide_play_view_pager);
        ((android.view.ViewGroup) findViewById(R.id.photo_detail_container)).addView(pager);
        slidePlayViewPager = pager;
        j.a.a.paging.PagedList<?, QPhoto> photos = source.getPageList().getPageList();
        pager.setFeedPageList(photos, detailParam.mSource == 0 ? 1 : detailParam.mSource);
        DetailSlideAdapter adapter = new DetailSlideAdapter(getSupportFragmentManager(), pager, photos, detailParam);
        int start = Math.max(0, photos.getItems().indexOf(detailParam.mPhoto));
        // The pager makes its first pages before it moves to the start one: they find the start
        // photo's data flow until the start page makes its own.
        pager.getGlobalParams().dataFlowManager = new com.yxcorp.gifshow.detail.helper.DetailDataFlowManager(
                new PhotoDetailParam(photos.getItem(start)), this);
        adapter.select(start);
        pager.setAdapter(adapter);
        pager.setCurrentItem(start);
        pager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.select(position);
                detailParam = new PhotoDetailParam(photos.getItem(position));
            }
        });
        if (photos instanceof app.core.main.detail.musicstation.list.page.MusicStationPageList) {
            showMusicStationSidebar();
        }
    }

    /** The music station's sidebar over its pages: the whole station's, so its time is counted once. */
    protected void showMusicStationSidebar() {
        musicStationSidebar = new app.detail.slide.sidebar.MusicStationSidebarPresenter();
        musicStationSidebar.create(swipeLayout);
        musicStationSidebar.bind(detailParam, new com.yxcorp.gifshow.log.PhotoDetailLogger(),
                com.yxcorp.gifshow.detail.musicstation.MusicStationBizParam.getBizParamFromBundle(getIntent().getExtras()),
                new app.inject.TaggedObject("PHOTO_FEED_SIDE_BAR_SWIPE_MOVEMENT", new app.core.main.detail.musicstation.swipe.movement.PhotoSwipeMovement()),
                new app.inject.TaggedObject("LIVE_FEED_SIDE_BAR_SWIPE_MOVEMENT", new app.core.main.detail.musicstation.swipe.movement.LiveSwipeMovement()),
                new app.inject.TaggedObject("MUSIC_STATION_REFRESH_CONFIG", io.reactivex.subjects.PublishSubject.create()),
                new app.inject.TaggedObject("MUSIC_STATION_KWAI_VOICE_PENDANT_VISIBILITY", io.reactivex.subjects.PublishSubject.create()));
    }

    public static Bundle createArguments(PhotoDetailParam param) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_PHOTO, Parcels.wrap(param));
        return arguments;
    }

    protected void showDetailPage(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        if (fragment.getArguments() == null) {
            fragment.setArguments(createArguments(detailParam));
        }
        detailFragment = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.photo_detail_container, fragment).commitNowAllowingStateLoss();
    }

    public PhotoDetailParam getDetailParam() {
        return detailParam;
    }

    public void setDetailParam(PhotoDetailParam param) {
        detailParam = param;
    }

    /** The page's param changed, as when its pager moved to another photo. */
    public void updateDetailParam(PhotoDetailParam param) {
        detailParam = param;
    }

    public QPhoto getCurrentPhoto() {
        if (slidePlayViewPager != null && slidePlayViewPager.getCurrPhoto() != null) {
            return new QPhoto(slidePlayViewPager.getCurrPhoto());
        }
        return detailParam != null ? detailParam.mPhoto : null;
    }

    public SlidePlayTouchViewPager getSlidePlayViewPager() {
        return slidePlayViewPager;
    }

    /** Back from the author's profile: the swipe is on the photo again. */
    @Override
    protected void onResume() {
        super.onResume();
        detailHelper.swipeController.close();
    }

    /** The page closed: the feed it was opened from hears it (its novice guide goes on). */
    @Override
    protected void onDestroy() {
        if (musicStationSidebar != null) {
            musicStationSidebar.destroy();
        }
        if (photoInfoDisposable != null) {
            photoInfoDisposable.dispose();
        }
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.yxcorp.gifshow.util.shrink.ShrinkAnimSourcePageControllerImpl.ClosePageFinishEvent());
    }

    /** The screen's swipes, which its pages' lists listen to. */
    public final com.video.app.detail.slide.gesture.DetailSwipeController swipeController =
            new com.video.app.detail.slide.gesture.DetailSwipeController();

    /** Holds the page's slide lock controller once the swipe layout exists. */
    public static class SlideLock {
        public Object controller = new app.post.slide.SlideLockController();
    }

    /** The screen's helpers, as its pages' presenters reach them. */
    public static class DetailHelper {
        public final app.post.swipe.SwipeProfileController swipeController = new app.post.swipe.SwipeProfileController();
    }
}
