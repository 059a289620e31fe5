package com.yxcorp.gifshow.util.swipe;

import android.view.MotionEvent;
import android.view.View;

import app.post.slide.SlideLockController;

/**
 * Swiping left on a photo's page pulls in its author's profile feed: progress goes from 0 (the
 * photo) to 1 (the profile). The swipe works while no lock reason holds it and the movement is
 * not suspended.
 */
public class SwipeToProfileFeedMovement extends SlideLockController implements View.OnTouchListener {
    /** How far, in pixels, a left drag must go to open the profile; it must go further left than up or down. */
    public static final float OPEN_DISTANCE = 100f;

    public float progress;
    public OnSwipeListener swipeListener;
    /** Given to the activity: a back press while the profile shows goes back to the photo. */
    public final j.a.a.listeners.BackPressListener backPressInterceptor = this::onBackPressed;
    private boolean suspended;
    private float downX = Float.NaN;
    private float downY;

    public boolean isOpened() {
        return progress == 1.0f;
    }

    public void setMovementEnabled(boolean enabled, int reason) {
        setEnabled(enabled, reason);
    }

    public void suspend() {
        suspended = true;
    }

    public void resume() {
        suspended = false;
    }

    /** Shows the profile. */
    public void open() {
        if (progress == 1.0f) {
            return;
        }
        progress = 1.0f;
        if (swipeListener != null) {
            swipeListener.onSwipeToProfile();
        }
    }

    /** Goes back to the photo. */
    public void close() {
        if (progress == 0f) {
            return;
        }
        progress = 0f;
        if (swipeListener != null) {
            swipeListener.onBackToPhoto();
        }
    }

    /** Puts the movement back in its first state: on the photo, unsuspended. */
    public void restore() {
        suspended = false;
        downX = Float.NaN;
        progress = 0f;
    }

    /** Takes a back press when the profile shows, and goes back to the photo. */
    public boolean onBackPressed() {
        if (progress == 0f) {
            return false;
        }
        close();
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (isLocked() || suspended) {
            downX = Float.NaN;
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float left = downX - event.getX();
                if (!Float.isNaN(downX) && left >= OPEN_DISTANCE && left > Math.abs(event.getY() - downY)) {
                    downX = Float.NaN;
                    open();
                    return true;
                }
                return false;
            default:
                downX = Float.NaN;
                return false;
        }
    }

    /** Told when the profile opens or closes. */
    public static class OnSwipeListener {
        public void onSwipeToProfile() {
        }

        public void onBackToPhoto() {
        }
    }
}
