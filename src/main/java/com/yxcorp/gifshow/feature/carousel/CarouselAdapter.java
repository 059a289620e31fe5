/*
 * Builds one page per feed inside the CarouselLayout and then steps through them with a
 * main-thread Handler that runs the next runnable each ITEM_DURATION_MS. prepare must run before
 * the pages exist, and start chooses prepare when the layout is empty and resume otherwise. Each
 * step moves the layout's current item and then tells the optional listeners in a fixed order. The
 * state LiveData and the callbacks are the adapter's outputs, and the many getter and setter pairs
 * reach the same few fields. destroy cancels the pending step and removes the pages.
 */
package com.yxcorp.gifshow.feature.carousel;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.kuaishou.android.model.mix.CoverMeta;
import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.music.carouselview.CarouselLayout;

import java.util.List;

import app.page.tab.BaseFragment;

/**
 * Plays a carousel of feeds in a CarouselLayout: each feed shows as its cover with its caption,
 * and while it plays (state 1) the next feed comes after ITEM_DURATION_MS, from the last back to
 * the first; paused, it stays on the current one (state 2).
 */
public class CarouselAdapter {
    /**
     * Each resume and each step schedules the next step this far ahead, so with 3 feeds a full lap
     * of uninterrupted play takes 9000 ms.
     */
    public static final long ITEM_DURATION_MS = 3000L;

    /**
     * In each step onPageScrolled gets the target index before the layout moves, and
     * onPageSelected gets it after.
     */
    public interface OnPageSelectListener {
        void onPageSelected(int index);

        void onPageScrolled(int toIndex);
    }

    /**
     * Brackets each automatic step: onScrollStart gets the index being left and onScrollEnd gets
     * the index reached.
     */
    public interface OnScrollListener {
        void onScrollStart(int currentItem);

        void onScrollEnd(int currentItem);
    }

    /**
     * Called at the end of resume and pause, after the state value has already changed.
     */
    public interface OnStateCallback {
        void onResume();

        void onPause();
    }

    /**
     * Called in prepare after the adapter's own URL or placeholder binding, so whatever it loads
     * into the cover replaces that binding.
     */
    public interface OnLoadImageListener {
        void onLoadImage(ImageView view, BaseFeed feed);
    }

    public interface PageChangeListener {
        void didScrollToPage(CarouselAdapter adapter);
    }

    /**
     * After prepare, onEnterView is called for page 0. In each step, onLeaveView for the old page
     * comes before onEnterView for the new one, and neither is called when the feed list is empty.
     */
    public interface ItemStateListener {
        void onEnterView(int index, BaseFeed feed);

        void onLeaveView(int index, BaseFeed feed);
    }

    public interface ItemClickListener {
        void onItemClicked(CarouselAdapter adapter);
    }

    public final CarouselLayout layout;
    /**
     * Page order follows this list, and getCurrentFeed indexes it with the layout's current item.
     * If the list changes without another prepare, the pages and the indices fall out of step.
     */
    public final List<BaseFeed> feeds;
    public final BaseFragment fragment;
    /** 1 while playing, 2 while paused; no value before prepare. */
    public final MutableLiveData<Integer> state = new MutableLiveData<>();
    public OnPageSelectListener onPageSelectListener;
    public OnScrollListener onScrollListener;
    public OnStateCallback onStateCallback;
    public OnLoadImageListener onLoadImageListener;
    public PageChangeListener pageChangeListener;
    public ItemStateListener itemStateListener;
    public ItemClickListener itemClickListener;
    public Drawable defaultDrawable;
    /**
     * Posting to the main looper means each step runs on the UI thread, where the views are
     * touched and where LiveData.setValue must be called.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single runnable instance lets removeCallbacks in resume, pause and destroy cancel
     * whichever step is pending.
     */
    private final Runnable next = this::showNext;

    public CarouselAdapter(CarouselLayout layout, List<BaseFeed> feeds, BaseFragment fragment) {
        this.layout = layout;
        this.feeds = feeds;
        this.fragment = fragment;
    }

    /**
     * The accessors below are pairs of names over the same fields, so setCarouselCallback and
     * setCarouselListener both replace onStateCallback and the last call wins.
     */
    public OnStateCallback getCarouselCallback() {
        return onStateCallback;
    }

    public void setCarouselCallback(OnStateCallback callback) {
        onStateCallback = callback;
    }

    public OnPageSelectListener getItemCallback() {
        return onPageSelectListener;
    }

    public void setItemCallback(OnPageSelectListener callback) {
        onPageSelectListener = callback;
    }

    public OnScrollListener getScrollCallback() {
        return onScrollListener;
    }

    public void setScrollCallback(OnScrollListener callback) {
        onScrollListener = callback;
    }

    /**
     * This getter, getPlayStateLiveData and getLiveData all return the same state object.
     */
    public MutableLiveData<Integer> getPlayState() {
        return state;
    }

    public MutableLiveData<Integer> getPlayStateLiveData() {
        return state;
    }

    public MutableLiveData<Integer> getLiveData() {
        return state;
    }

    public CarouselLayout getCarouselLayout() {
        return layout;
    }

    public OnStateCallback getCarouselListener() {
        return onStateCallback;
    }

    public void setCarouselListener(OnStateCallback listener) {
        onStateCallback = listener;
    }

    public ItemClickListener getCarouselItemListener() {
        return itemClickListener;
    }

    public void setCarouselItemListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public PageChangeListener getCarouselPageListener() {
        return pageChangeListener;
    }

    public void setCarouselPageListener(PageChangeListener listener) {
        pageChangeListener = listener;
    }

    /** Whether the carousel's owner plays it (resume and pause move it). */
    public boolean playing;

    /**
     * Only stores the flag. The timer itself is moved by start, stop, resume and pause.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /** Plays: the first time, once the feeds are put in the layout. */
    public void start() {
        // An empty layout means prepare has not run yet or destroy has emptied it. With an empty
        // feed list the layout stays empty, so every start runs prepare again.
        if (layout.getChildCount() == 0) {
            prepare();
        } else {
            resume();
        }
    }

    public void stop() {
        pause();
    }

    /** The feed in view. */
    public BaseFeed getCurrentFeed() {
        // Returns null when there are no feeds; otherwise the feed at the layout's current index.
        return feeds.isEmpty() ? null : feeds.get(layout.getCurrentItem());
    }

    public void setPlaceholderDrawable(Drawable drawable) {
        setDefaultDrawable(drawable);
    }

    public void setup() {
        prepare();
    }

    public void release() {
        destroy();
    }

    public void setDefaultDrawable(Drawable drawable) {
        defaultDrawable = drawable;
        // Also covers pages already built, but only those whose cover has no drawable yet. The
        // cast relies on prepare putting the cover as child 0 of each page's FrameLayout.
        for (int i = 0; i < layout.getChildCount(); i++) {
            KwaiImageView cover = (KwaiImageView) ((ViewGroup) layout.getChildAt(i)).getChildAt(0);
            if (cover.getDrawable() == null) {
                cover.setImageDrawable(drawable);
            }
        }
    }

    /** Puts the feeds' covers in the layout and starts playing from the first. */
    public void prepare() {
        // Clearing first makes a repeated prepare rebuild the pages rather than append a second
        // set.
        layout.removeAllViews();
        for (BaseFeed feed : feeds) {
            FrameLayout item = new FrameLayout(layout.getContext());
            KwaiImageView cover = new KwaiImageView(layout.getContext());
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            QPhoto photo = new QPhoto(feed);
            CoverMeta coverMeta = photo.getCoverMeta();
            // The cover URLs win when present; otherwise the placeholder is used if one is set,
            // and with neither the cover stays blank.
            if (coverMeta != null && coverMeta.mCoverUrls != null) {
                cover.bindUrls(coverMeta.mCoverUrls);
            } else if (defaultDrawable != null) {
                cover.setImageDrawable(defaultDrawable);
            }
            if (onLoadImageListener != null) {
                onLoadImageListener.onLoadImage(cover, feed);
            }
            item.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView caption = new TextView(layout.getContext());
            caption.setText(photo.getCaption());
            caption.setTextColor(0xFFFFFFFF);
            caption.setShadowLayer(2, 0, 1, 0xFF000000);
            // Added after the cover, so the caption draws on top of it at the bottom start corner,
            // in white text with a black shadow 1 px below.
            item.addView(caption, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
            item.setOnClickListener(view -> {
                // The listener is read at tap time, so one set after prepare still gets the taps.
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(this);
                }
            });
            layout.addView(item, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        layout.setCurrentItem(0);
        if (itemStateListener != null && !feeds.isEmpty()) {
            itemStateListener.onEnterView(0, feeds.get(0));
        }
        // Schedules the first step, after a full ITEM_DURATION_MS on page 0.
        resume();
    }

    public void resume() {
        // Removing the pending step first keeps exactly one step queued, timed from the latest
        // call, however often resume runs.
        handler.removeCallbacks(next);
        handler.postDelayed(next, ITEM_DURATION_MS);
        state.setValue(1);
        if (onStateCallback != null) {
            onStateCallback.onResume();
        }
    }

    public void pause() {
        // Afterwards no step is pending, and the current page stays in view until resume.
        handler.removeCallbacks(next);
        state.setValue(2);
        if (onStateCallback != null) {
            onStateCallback.onPause();
        }
    }

    public void destroy() {
        // Leaves state and onStateCallback untouched. A later start finds the layout empty and
        // rebuilds it through prepare.
        handler.removeCallbacks(next);
        layout.removeAllViews();
    }

    private void showNext() {
        int current = layout.getCurrentItem();
        if (onScrollListener != null) {
            onScrollListener.onScrollStart(current);
        }
        // Wraps past the end: with 3 feeds and current 2, (2 + 1) % 3 = 0. An empty list gives 0
        // and avoids a modulo by zero.
        int to = feeds.isEmpty() ? 0 : (current + 1) % feeds.size();
        if (onPageSelectListener != null) {
            onPageSelectListener.onPageScrolled(to);
        }
        layout.setCurrentItem(to);
        if (itemStateListener != null && !feeds.isEmpty()) {
            itemStateListener.onLeaveView(current, feeds.get(current));
            itemStateListener.onEnterView(to, feeds.get(to));
        }
        if (onPageSelectListener != null) {
            onPageSelectListener.onPageSelected(to);
        }
        if (pageChangeListener != null) {
            pageChangeListener.didScrollToPage(this);
        }
        if (onScrollListener != null) {
            onScrollListener.onScrollEnd(to);
        }
        // The step reposts itself, so stepping continues until pause or destroy removes it. The
        // removeCallbacks in resume keeps the steps from doubling.
        handler.postDelayed(next, ITEM_DURATION_MS);
    }
}
