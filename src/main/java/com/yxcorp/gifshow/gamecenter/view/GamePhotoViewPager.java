package com.yxcorp.gifshow.gamecenter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

import com.kwai.library.widget.viewpager.VerticalViewPager;

import java.util.List;

import app.gamecenter.detail.model.GameDetailModel;
import app.gamecenter.model.PhotoModel;

/**
 * The vertical pager of a game's videos, one page per video. It carries the page's shared model,
 * whether it is attached (its page is shown), and the last frames kept for its videos.
 */
public class GamePhotoViewPager extends VerticalViewPager {
    /** The last frame of each video, shown while its player is not ready. */
    public static class FrameCache {
        public Bitmap lastFrame;

        public void release() {
            if (lastFrame != null && !lastFrame.isRecycled()) {
                lastFrame.recycle();
            }
            lastFrame = null;
        }
    }

    /** Touches on the pager, told to a callback. */
    public static class TouchHelper {
        public Runnable callback;
    }

    public boolean attached;
    public boolean liveEnabled;
    public final FrameCache frameCache = new FrameCache();
    public final TouchHelper touchHelper = new TouchHelper();
    public GameDetailModel globalParams = new GameDetailModel();
    public List<PhotoModel> photos;

    public GamePhotoViewPager(Context context) {
        super(context);
    }

    public GamePhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameDetailModel getGlobalParams() {
        return globalParams;
    }

    public void setIsAttached(boolean attached) {
        this.attached = attached;
    }

    /** The videos the pager shows; its adapter reads them. */
    public void setPhotos(List<PhotoModel> photos, PagerAdapter adapter) {
        this.photos = photos;
        setAdapter(adapter);
    }

    public PhotoModel getCurrPhoto() {
        int item = getCurrentItem();
        return photos == null || item < 0 || item >= photos.size() ? null : photos.get(item);
    }
}
