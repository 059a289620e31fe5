package com.yxcorp.gifshow.detail.presenter;

import android.view.View;
import android.view.ViewGroup;

import com.kwai.library.widget.imageview.scale.ScaleHelpView;

import mvps.presenter.PresenterManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets the viewer zoom a photo's page with two fingers, and tells the page's poster and lyrics
 * to hide while it is zoomed and to show again at its normal size.
 */
public class ScaleHelpPresenter extends PresenterManager {
    /** The page's content was zoomed (no poster) or went back to its size (poster). */
    public static class PosterChangeByScalePhotoEvent {
        public final boolean mShowPoster;

        public PosterChangeByScalePhotoEvent(boolean showPoster) {
            mShowPoster = showPoster;
        }
    }

    public ScaleHelpView scaleHelpView;
    private boolean posterShown = true;

    @Override
    public void onBind() {
        scaleHelpView = find(getRootView());
        if (scaleHelpView == null) {
            return;
        }
        scaleHelpView.setScaleEnabled(true);
        scaleHelpView.setOnScaleChangeListener(scale -> {
            boolean showPoster = scale <= 1f;
            if (showPoster != posterShown) {
                posterShown = showPoster;
                EventBus.getDefault().post(new PosterChangeByScalePhotoEvent(showPoster));
            }
        });
    }

    @Override
    public void onUnbind() {
        if (scaleHelpView != null) {
            scaleHelpView.setOnScaleChangeListener(null);
            scaleHelpView.setScaleEnabled(false);
        }
    }

    private static ScaleHelpView find(View view) {
        if (view instanceof ScaleHelpView) {
            return (ScaleHelpView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ScaleHelpView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
