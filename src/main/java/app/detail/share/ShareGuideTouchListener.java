package app.detail.share;

import android.view.MotionEvent;

import app.core.main.touch.ScreenTouchListener;

/** Each touch on the page's screen reaches the share guide. */
public class ShareGuideTouchListener implements ScreenTouchListener {
    public final ShareGuideBasePresenter presenter;

    public ShareGuideTouchListener(ShareGuideBasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScreenTouch(MotionEvent event) {
        presenter.onScreenTouched(event);
    }
}
