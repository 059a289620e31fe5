package app.album.slideup;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.yxcorp.gifshow.camera.record.widget.BottomSheetBehavior;
import com.yxcorp.gifshow.util.PostViewUtils;

import org.greenrobot.eventbus.EventBus;

import app.album.AlbumMediaObserver;
import app.capture.RecordSession;
import app.gallery.AlbumHostFragment;
import app.gallery.preview.AlbumPreviewFragment;
import app.main.core.camera.record.base.RecordFragmentContext;
import feature.album.PreloadTask;
import io.reactivex.disposables.Disposable;

/**
 * The album that slides up over the record page: its fragment in the page's container, the
 * device's media it shows (read when it starts, when it opens and when asked again) and the sheet
 * it lies on.
 */
public class AlbumFragmentManager implements AlbumSlideUpHandler {
    public View slideUpView;
    public View albumContainer;
    public BottomSheetBehavior behavior;
    public PageChangeListener slideUpPageListener;
    public PageChangeListener albumPageListener;
    public RecordFragmentContext fragment;
    public AlbumHostFragment albumFragment;
    public PreloadTask preloadTask;
    public Activity activity;
    public Bundle extras;
    public String photoTaskId;
    public AlbumMediaObserver mediaObserver;
    public Disposable loadDisposable;
    public Disposable scanDisposable;
    public boolean preloaded;
    public AlbumPreviewFragment.PreviewListener previewListener;
    public boolean started;
    public boolean needReload;
    public RecordSession recordSession;
    /** The album list's scroll: how far, of how much. */
    public long scrollProgress;
    public long scrollRange;
    public View attachedView;

    /** Follows the album's pages. */
    public static class PageChangeListener implements ViewPager.OnPageChangeListener {
        public final AlbumFragmentManager manager;
        public final View view;
        public int page;

        public PageChangeListener(AlbumFragmentManager manager, View view) {
            this.manager = manager;
            this.view = view;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            page = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /** The album starts: it listens for new media and shows the device's. */
    public void start() {
        started = true;
        if (!EventBus.getDefault().isRegistered(mediaObserver)) {
            EventBus.getDefault().register(mediaObserver);
        }
        if (albumFragment != null && albumFragment.getViewPager() != null) {
            albumFragment.getViewPager().addOnPageChangeListener(slideUpPageListener);
        }
        reload(false);
    }

    /** Reads the device's media again and shows them. */
    public void reload(boolean force) {
        needReload = false;
        mediaObserver.update();
        if (albumFragment != null) {
            albumFragment.setMedia(mediaObserver.media);
        }
    }

    public void onViewAttached(View view) {
        attachedView = view;
    }

    /** The sheet opened: the album shows the media as they are now. */
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED && mediaObserver != null) {
            reload(true);
        }
    }

    /** True while the sheet is open, or when the touch comes down on a list that scrolls (an open panel's): it keeps the drag. */
    @Override
    public boolean interceptSlideUpByMotionEvent(MotionEvent event) {
        return behavior != null && behavior.state == BottomSheetBehavior.STATE_EXPANDED
                || event.getActionMasked() == MotionEvent.ACTION_DOWN && activity != null
                && scrollsUnder(activity.getWindow().getDecorView(), event);
    }

    static boolean scrollsUnder(View view, MotionEvent event) {
        if (!view.isShown() || !PostViewUtils.isTouchInView(event, view)) {
            return false;
        }
        if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (scrollsUnder(((ViewGroup) view).getChildAt(i), event)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean disallowInterceptTouch(MotionEvent event) {
        return false;
    }

    @Override
    public boolean interceptDispatchTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onAlbumProgress(long progress) {
    }

    @Override
    public void onAlbumScrollChanged(long progress, long scrollRange) {
        this.scrollProgress = progress;
        this.scrollRange = scrollRange;
    }
}
