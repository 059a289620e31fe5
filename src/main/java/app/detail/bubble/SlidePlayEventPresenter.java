/*
 * Reports a slide-play page's slide, show and play moments as EventBus events, built from the
 * injected photo, pager, feed position and detail param. A smooth-swipe stream drives play
 * reporting. The PhotoBlockEvent and PlayReadyEvent subscribers set currentPhotoId and playReady,
 * which decide what is posted. An attach listener, kept in the page's shared
 * DETAIL_ATTACH_LISTENERS list from bind to unbind, clears the four report flags when the page is
 * detached, so the next visit can report again.
 */
package app.detail.bubble;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import app.post.ActivityOpacityConverter;
import app.post.EventBusHelper;
import app.detail.touch.SmoothSwipeEvent;
import app.photo.event.PhotoBlockEvent;
import app.detail.adapter.SlidePlayPagerAdapter;
import app.detail.attach.DetailAttachListener;
import app.detail.slide.SlidePlayPageHelper;
import app.event.slideplay.SlideEvent;
import app.event.slideplay.PlayReadyEvent;
import app.event.slideplay.PhotoShowEvent;
import app.event.slideplay.PhotoPlayEvent;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.ValueHolder;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

/**
 * 分发滑动播放相关事件
 */

public class SlidePlayEventPresenter extends PresenterManager implements Injector, InjectorProvider {
    @Inject("PAGE_SMOOTH_SWIPE_OBSERVABLE")
    public Observable<SmoothSwipeEvent> swipeObservable;

    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;
    @Inject
    public QPhoto photo;
    @Inject
    public SlidePlayViewPager slideViewPager;
    @Inject("AGGREGATE_ACTIVITY_OPACITY_HAS_CHANGED")
    public ValueHolder<Boolean> opacityChanged;
    @Inject("DETAIL_FEED_POSITION")
    public int feedPosition;
    @Inject
    public PhotoDetailParam detailParam;

    /**
     * These flags live for one attached stay of the page and are reset together in
     * SlideAttachListener.onDetached.
     */
    public boolean playReported;
    public boolean showReported;
    public String currentPhotoId;
    public boolean playReady;

    public final DetailAttachListener attachListener = new SlideAttachListener();

    @Override
    public void onBind() {
        // Each swipe event whose state is 1 asks reportPlayEvent to post.
        disposables.add(swipeObservable.subscribe(this::onSmoothSwipe, Functions.ERROR_CONSUMER));
        attachListeners.add(attachListener);
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        EventBusHelper.unregister(this);
        attachListeners.remove(attachListener);
    }

    public void onSmoothSwipe(SmoothSwipeEvent event) throws Exception {
        if (event.state == 1) {
            reportPlayEvent();
        }
    }

    public void reportSlideEvent() {
        // The photo's index, mapped through the adapter (the base adapter returns it unchanged).
        int right = ((SlidePlayPagerAdapter) slideViewPager.getAdapter()).getRealPosition(detailParam.mPhotoIndex);
        // The first time a page not at position 0 reports, the activity's opacity is converted
        // once; the holder then stays true, so later calls skip this.
        if (!opacityChanged.get() && right != 0) {
            opacityChanged.set(true);
            new ActivityOpacityConverter(getActivity()).convert();
        }

        // The slide is posted only after the user swiped the pager or the player reported ready.
        if (!slideViewPager.userSwiped && !playReady) {
            return;
        }
        EventBus.getDefault().post(new SlideEvent(SlidePlayPageHelper.getPage(detailParam.mSlidePlayId), feedPosition, photo.mEntity));
    }

    /**
     * Show goes before play. If the photo matches currentPhotoId, the first call posts
     * PhotoShowEvent and returns. A later call posts PhotoPlayEvent once the pager was swiped or
     * play is ready, and is skipped while the photo matches and play was already posted. If
     * currentPhotoId is null or another id, no show is posted, and play is posted on every call
     * that meets the swipe or ready test.
     */
    public final void reportPlayEvent() {
        if (!showReported && photo.getPhotoId().equals(currentPhotoId)) {
            showReported = true;
            EventBus.getDefault().post(new PhotoShowEvent(photo.getPhotoId()));
            return;
        }
        if (playReported && photo.getPhotoId().equals(currentPhotoId)) {
            return;
        }
        if (slideViewPager.userSwiped || playReady) {
            playReported = true;
            EventBus.getDefault().post(new PhotoPlayEvent(SlidePlayPageHelper.getPage(detailParam.mSlidePlayId), feedPosition));
        }
    }

    private class SlideAttachListener implements DetailAttachListener {
        public SlideAttachListener() {
        }

        @Override
        public void onAttached() {
        }

        @Override
        public void onDetached() {
            playReported = false;
            showReported = false;
            currentPhotoId = null;
            playReady = false;
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the "injector" tag yields an injector; any other tag gives null.
        if (tag.equals("injector")) {
            return new SlidePlayEventPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The map always holds this class as key, with an injector for "injector" and null
        // otherwise.
        Map<Class, Object> objectMap = new HashMap<>();
        if (tag.equals("injector")) {
            objectMap.put(SlidePlayEventPresenter.class, new SlidePlayEventPresenterInjector());
        } else {
            objectMap.put(SlidePlayEventPresenter.class, null);
        }
        return objectMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoBlockEvent event) {
        currentPhotoId = event.photoId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PlayReadyEvent event) {
        playReady = true;
    }
}
