/*
 * Drives a long picture list for a photo in the detail pager. A tap on the expand view opens a
 * vertical RecyclerView of the photo's pictures and hides the surrounding views. expandAtlas, a
 * collapse tap, a CloseAtlasEvent or toggleAtlas close the list and restore everything. Opening
 * and closing mirror each other: they flip the same pager, home pager, swipe layout and swipe
 * movement locks with matching tag numbers, swap visibilities and alphas, and publish the open
 * state through atlasOpened, longAtlasOpenedSubject, longAtlasOpenState and
 * detailSlideChangeSubject. Views are resolved in doBindView and onCreate before onBind runs, and
 * the adapter is attached on the first open after each bind.
 */
package detail.atlas;

import com.smile.gifmaker.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayTouchViewPager;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.detail.view.DetailLongAtlasRecyclerView;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.homepage.wiget.SlideHomeViewPager;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.log.PhotoDetailLogger;
import com.yxcorp.gifshow.util.swipe.SwipeToProfileFeedMovement;
import com.yxcorp.gifshow.widget.SwipeLayout;

import app.post.EventBusHelper;
import app.plugin.feature.home.events.CloseAtlasEvent;
import app.detail.touch.DetailSlideChangeEvent;
import app.detail.touch.DetailSlideChangeEvent.ScreenAction;
import app.detail.touch.DetailSlideChangeEvent.ScreenChangeReason;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import app.singleton.SingletonRegistry;
import app.util.CommonUtils;
import app.detail.log.LogListener;
import app.detail.attach.DetailAttachListener;
import app.base.core.detail.slide.DetailConfig;
import j.a.a.listeners.BackPressListener;
import app.utility.ScreenUtils;
import app.common.feed.core.FeedTracker;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import photo.detail.page.DetailContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.subjects.PublishSubject;

public class LongAtlasPresenter extends PresenterManager implements Injector, InjectorProvider {
    @Inject
    public QPhoto photo;
    /**
     * Optional stream that receives true on open and false on close; it is skipped when not
     * injected.
     */
    @Inject("LONG_ATLAS_OPEN_STATE_CHANGE_OBSERVER")
    @Nullable
    public PublishSubject<Boolean> longAtlasOpenState;
    @Inject("THANOS_PHOTO_TOTAL_COUNT")
    public ValueHolder<Integer> photoTotalCount;
    @Inject
    public SwipeToProfileFeedMovement swipeMovement;
    /**
     * Optional stream used only when detailParam's biz type is 5; it receives false on open and
     * true on close, the inverse of longAtlasOpenState.
     */
    @Inject("TRENDING_INFO_SHOW_CHANGE_EVENT")
    @Nullable
    public PublishSubject<Boolean> trendingShowChange;
    @Inject
    public DetailContext detailContext;
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;
    /**
     * Shared open flag, set true in onExpandClick and false in expandAtlas;
     * onReceiveCloseAtlasEvent reads it to ignore close events when nothing is open.
     */
    @Inject("THANOS_ATLAS_OPENED")
    public ValueHolder<Boolean> atlasOpened;
    @Inject("THANOS_ATLAS_SHOWING_INDEX")
    public PublishSubject<Integer> atlasShowingIndex;
    @Inject("THANOS_LONG_ATLAS_OPENED_SUBJECT")
    public PublishSubject<Boolean> longAtlasOpenedSubject;
    /**
     * Read only in onUnbind, where it is reported together with the picture count.
     */
    @Inject("THANOS_LONG_ATLAS_VIEW_COUNT")
    public ValueHolder<Integer> longAtlasViewCount;
    @Inject("SLIDE_PLAY_CLOSE_STATE")
    public ValueHolder<Boolean> slideCloseState;
    @Inject("DETAIL_SLIDE_CHANGE_SCREEN_VISIBLE")
    public PublishSubject<DetailSlideChangeEvent> detailSlideChangeSubject;
    /**
     * Timestamp in milliseconds that onExpandClick compares with the current time, dropping taps
     * that come within 700 ms of it.
     */
    @Inject("THANOS_HOT_STARTREFRESH_TIME")
    public ValueHolder<Long> hotStartRefreshTime;
    @Nullable
    public View atlasHeader;
    @Nullable
    public View alphaViewA;
    @Nullable
    public View alphaViewB;
    @Nullable
    public View bottomBar;
    public View collapsedView;
    public TextView expandText;
    @Nullable
    public View slideHomeView;
    @Nullable
    public SwipeLayout swipeLayout;
    @Nullable
    public View topBar;
    public DetailLongAtlasRecyclerView atlasRecyclerView;
    @Inject
    public SlidePlayViewPager viewPager;
    public KwaiImageView coverImage;
    public View leftPanel;
    public View rightPanel;
    @Inject("LOG_LISTENER")
    public ValueHolder<LogListener> logListener;
    @Inject
    public PhotoDetailParam detailParam;
    /**
     * Reset to false in each onBind and set once the adapter is created, so at most one adapter is
     * built per bind; onUnbind detaches it again.
     */
    public boolean atlasAdapterSet;
    /**
     * Created in onCreate, pushed to the front of swipeLayout's helpers while the list is open,
     * and removed on close.
     */
    public SwipeHelper swipeHelper;
    /**
     * Source type captured from the view pager on open; a value of 1 means swipeMovement was
     * suspended then and must be resumed on close.
     */
    public int sourceType = 0;
    public final BackPressListener pageScrollListener = new AtlasBackPressListener(this);
    /**
     * Added to the shared attach listener list in onBind and removed in onUnbind, so it lives only
     * as long as the binding.
     */
    public final DetailAttachListener attachListener = new AtlasAttachListener(this);


    @Override
    public void onCreate() {
        // These views come from the activity rather than the presenter's root view, so any of them
        // may be absent; each later use checks them for null or with instanceof.
        this.topBar = getActivity().findViewById(R.id.thanos_top_bar);
        this.swipeLayout = (SwipeLayout) getActivity().findViewById(R.id.user_swipe_layout);
        this.slideHomeView = getActivity().findViewById(R.id.slide_home_container);
        RecyclerView rView = this.atlasRecyclerView;
        rView.setLayoutManager(new LinearLayoutManager(getContext()));
        android.view.ViewGroup vg = atlasRecyclerView;
        // The list starts disabled, and toggleAtlas reads disabled as closed.
        vg.setEnabled(false);
        atlasHeader = getActivity().findViewById(R.id.thanos_photo_count);
        swipeHelper = new SwipeHelper(getActivity(), new SwipeListener(this));
    }

    @Override
    public void onBind() {
        EventBusHelper.register(this);
        // Reset so that the first open after this bind builds a fresh adapter, matching onUnbind
        // setting the adapter to null.
        this.atlasAdapterSet = false;
        this.attachListeners.add(attachListener);
        expandText.setVisibility(View.VISIBLE);
        expandText.setText(R.string.a9i);
        // Publishes how many pictures the photo has; an empty list stores 0.
        photoTotalCount.set(photo.getAtlasList().size());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCloseAtlasEvent(CloseAtlasEvent e) {
        // Close events that arrive while the list is already closed do nothing.
        if (atlasOpened.get()) {
            this.expandAtlas();
        }
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
        this.attachListeners.remove(attachListener);
        RecyclerView rView = atlasRecyclerView;
        // Detaching the adapter pairs with atlasAdapterSet being reset in onBind, so the next bind
        // starts without a stale adapter.
        rView.setAdapter(null);
        // The summary report is sent only when the photo has pictures; it carries the literal 2,
        // the picture count and the view count.
        if (!CommonUtils.isEmptyCollection(this.photo.getAtlasList())) {
            PhotoDetailLogger.reportAtlas(2,
                    this.photo.getAtlasList().size(), longAtlasViewCount.get());
        }
    }

    /**
     * Closes the picture list and undoes onExpandClick. It re-enables each gesture lock with the
     * same tag numbers that were used to disable it, shows the header, top bar, cover, bottom bar
     * and side panels, restores both alphas to 1, records the closed state and emits a SHOW screen
     * event. The recycler is disabled at once, so toggleAtlas reports closed before the 300 ms
     * fade finishes.
     */
    public void expandAtlas() {
        if (this.detailParam.getBizType() == 5 && this.trendingShowChange != null) {
            this.trendingShowChange.onNext(true);
        }
        if (this.longAtlasOpenState != null) {
            this.longAtlasOpenState.onNext(false);
        }
        ViewGroup vg = this.atlasRecyclerView;
        vg.setEnabled(false);
        SlidePlayTouchViewPager vPage = (SlidePlayTouchViewPager) this.viewPager;
        vPage.setScrollEnabled(true, 3);
        if (this.slideHomeView instanceof SlideHomeViewPager) {
            SlideHomeViewPager slidePager = (SlideHomeViewPager) this.slideHomeView;
            slidePager.setPagingEnabled(true, 4);
        }
        // The swipe layout is unlocked and the helper added at index 0 on open is taken off again.
        if (this.swipeLayout != null) {
            this.swipeLayout.setSwipeEnabled(true, 5);
            this.swipeLayout.removeSwipeHelper(this.swipeHelper);
        }
        this.swipeMovement.setMovementEnabled(true, 3);
        View atlasHeader = this.atlasHeader;
        if (atlasHeader != null) {
            atlasHeader.setVisibility(View.VISIBLE);
        }
        View collapsedView = this.collapsedView;
        if (collapsedView != null) {
            collapsedView.setVisibility(View.GONE);
        }
        View topBar = this.topBar;
        if (topBar != null) {
            topBar.setVisibility(View.VISIBLE);
        }
        this.coverImage.setVisibility(View.VISIBLE);
        View bottomBar = this.bottomBar;
        if (bottomBar != null) {
            bottomBar.setVisibility(View.VISIBLE);
        }
        View alphaViewA = this.alphaViewA;
        if (alphaViewA != null) {
            alphaViewA.setAlpha(1f);
        }
        View alphaViewB = this.alphaViewB;
        if (alphaViewB != null) {
            alphaViewB.setAlpha(1f);
        }
        this.atlasOpened.set(false);
        this.longAtlasOpenedSubject.onNext(false);
        DetailSlideChangeEvent event =
                new DetailSlideChangeEvent(this.photo, ScreenAction.SHOW, ScreenChangeReason.SHOW_LONG_ATLAS);
        this.detailSlideChangeSubject.onNext(event);
        // Resumes swipe movement only if the last open saw source type 1 and suspended it.
        if (this.sourceType == 1) {
            this.swipeMovement.resume();
        }
        // Shows the expand text again; its second flag is true only when immersive mode is off.
        DetailConfig.setTextVisibility(this.expandText, true, !DetailConfig.immersiveMode, false, 0);
        ScreenUtils.animateVisibility(this.atlasRecyclerView, View.GONE, 300, null);
        this.rightPanel.setVisibility(View.VISIBLE);
        this.leftPanel.setVisibility(View.VISIBLE);
    }

    public void onCollapseClick(View view) {
        this.expandAtlas();
    }

    /**
     * Opens the list. For the time guard: with a refresh stamp of 10000 ms, a tap at 10500 ms is
     * 500 ms later, under 700, so it is ignored; a tap at 10700 ms goes ahead. After the guard,
     * the method builds the adapter if needed, enables the recycler, locks each gesture with the
     * tags that expandAtlas later passes back, hides the surrounding views, fades the list in over
     * 300 ms and emits a HIDE screen event.
     */
    public void onExpandClick(View view) {
        // ignore taps right after a hot-start refresh
        if (System.currentTimeMillis() - hotStartRefreshTime.get() < 700) return;
        if (this.detailParam.getBizType() == 5 && this.trendingShowChange != null) {
            this.trendingShowChange.onNext(false);
        }
        if (this.longAtlasOpenState != null) {
            this.longAtlasOpenState.onNext(true);
        }
        // The adapter is built only once per bind; later opens reuse it.
        if (!atlasAdapterSet) {
            RecyclerView rView = this.atlasRecyclerView;
            AtlasPictureAdapter adapter = new AtlasPictureAdapter(this.detailParam, this.detailContext);
            rView.setAdapter(adapter);
            atlasAdapterSet = true;
        }
        android.view.ViewGroup vg = atlasRecyclerView;
        vg.setEnabled(true);
        SlidePlayTouchViewPager vPage = (SlidePlayTouchViewPager) this.viewPager;
        vPage.setScrollEnabled(false, 3);
        if (this.slideHomeView instanceof SlideHomeViewPager) {
            SlideHomeViewPager slidePager = (SlideHomeViewPager) this.slideHomeView;
            slidePager.setPagingEnabled(false, 4);
        }
        if (this.swipeLayout != null) {
            this.swipeLayout.setSwipeEnabled(false, 5);
            this.swipeLayout.addSwipeHelper(0, this.swipeHelper);
        }
        this.swipeMovement.setMovementEnabled(false, 3);
        View atlasHeader = this.atlasHeader;
        if (atlasHeader != null) {
            atlasHeader.setVisibility(View.GONE);
        }
        View collapsedView = this.collapsedView;
        if (collapsedView != null) {
            collapsedView.setVisibility(View.VISIBLE);
        }
        View topBar = this.topBar;
        if (topBar != null) {
            topBar.setVisibility(View.GONE);
        }
        this.coverImage.setVisibility(View.GONE);
        DetailLongAtlasRecyclerView atlasRecyclerView = this.atlasRecyclerView;
        ScreenUtils.animateVisibility(atlasRecyclerView, View.VISIBLE, 300, null);
        this.atlasOpened.set(true);
        this.longAtlasOpenedSubject.onNext(true);
        DetailSlideChangeEvent event =
                new DetailSlideChangeEvent(this.photo, ScreenAction.HIDE, ScreenChangeReason.SHOW_LONG_ATLAS);
        this.detailSlideChangeSubject.onNext(event);
        DetailConfig.setTextVisibility(this.expandText, false, false, false, 0);
        // Read here and kept in the field so that the check below and a later expandAtlas agree on
        // whether swipe movement was suspended.
        this.sourceType = this.viewPager.getSourceType();
        View bottomBar = this.bottomBar;
        if (bottomBar != null) {
            bottomBar.setVisibility(View.GONE);
        }
        View alphaViewA = this.alphaViewA;
        if (alphaViewA != null) {
            alphaViewA.setAlpha(0f);
        }
        View alphaViewB = this.alphaViewB;
        if (alphaViewB != null) {
            alphaViewB.setAlpha(0f);
        }
        if (this.sourceType == 1) {
            this.swipeMovement.suspend();
        }
        // The layout listener is attached only while DetailConfig.globalLayoutState is 0.
        if (DetailConfig.globalLayoutState == 0) {
            android.view.ViewGroup vg1 = atlasRecyclerView;
            vg1.getViewTreeObserver().addOnGlobalLayoutListener(new AtlasLayoutListener(this));
        }
        // Every open that passes the time guard logs code 316 and tells the feed tracker that this
        // photo was expanded.
        this.logListener.get().log(LogListener.LogItem.create(316, "EXPAND_ATLAS"));
        SingletonRegistry.get(FeedTracker.class).onPhotoExpanded(this.photo.getPhotoId());

        this.rightPanel.setVisibility(View.GONE);
        this.leftPanel.setVisibility(View.GONE);
    }

    /**
     * Returns true only when the list was open (recycler enabled) and has just been closed;
     * otherwise it changes nothing and returns false, so the caller knows whether the action was
     * handled.
     */
    public boolean toggleAtlas() {
        android.view.ViewGroup vg = this.atlasRecyclerView;
        if (vg.isEnabled()) {
            this.expandAtlas();
            return true;
        }
        return false;
    }

    @Override
    public void doBindView(View rootView) {
        // ButterKnife binds annotated members first; the lookups below then assign the fields used
        // elsewhere. The collapse and expand buttons share ids with collapsedView and expandText,
        // so the clickable views are the same views this class shows and hides, and a click
        // listener is set only when its view exists.
        ButterKnife.bind(this, rootView);
        this.coverImage = (KwaiImageView) rootView.findViewById(R.id.thanos_long_atlas_cover);
        this.alphaViewB = rootView.findViewById(R.id.alpha_view_b);
        this.atlasRecyclerView = (DetailLongAtlasRecyclerView) rootView.findViewById(R.id.long_atlas_recycler_view);
        this.alphaViewA = rootView.findViewById(R.id.alpha_view_a);
        this.bottomBar = rootView.findViewById(R.id.thanos_bottom_bar);
        this.collapsedView = rootView.findViewById(R.id.thanos_collapse);
        this.leftPanel = rootView.findViewById(R.id.left_panel);
        this.rightPanel = rootView.findViewById(R.id.right_panel);
        this.expandText = (TextView) rootView.findViewById(R.id.show_picture_list);
        View collapseButton = rootView.findViewById(R.id.thanos_collapse);
        if (collapseButton != null) {
            collapseButton.setOnClickListener(v -> this.onCollapseClick(v));
        }
        View expandButton = rootView.findViewById(R.id.show_picture_list);
        if (expandButton != null) {
            expandButton.setOnClickListener(v -> this.onExpandClick(v));
        }
    }

    /**
     * Returns a new AtlasInjector for the "injector" tag and null for any other tag; tag must be
     * non-null because equals is called on it.
     */
    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new AtlasInjector();
        }
        return null;
    }

    /**
     * Always returns a one-entry map keyed by this class, whose value is a fresh AtlasInjector for
     * "injector" and null otherwise.
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectsByTag = new HashMap<>();
        if (tag.equals("injector")) {
            objectsByTag.put(LongAtlasPresenter.class, new AtlasInjector());
            return objectsByTag;
        }
        objectsByTag.put(LongAtlasPresenter.class, null);
        return objectsByTag;
    }
}
