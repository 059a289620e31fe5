/*
 * Adapter from the scroll dispatcher's callbacks to the filter controller: each call forwards its
 * arguments as they are, with no state or checks added.
 */
package app.camera.filter;

import android.view.MotionEvent;

import app.recorder.gesture.ScrollDispatcher;

/**
 * Hands the preview's touches, scrolls and swipes to the filter controller.
 */
public class FilterScrollListener implements ScrollDispatcher.ScrollListener {
    public final FilterController controller;

    public FilterScrollListener(FilterController controller) {
        this.controller = controller;
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        controller.onTouchEvent(event);
    }

    @Override
    public void onScroll(MotionEvent first, MotionEvent second, float distanceX, float distanceY) {
        controller.onScroll(first, second, distanceX, distanceY);
    }

    /**
     * The controller's answer is returned as is, so handleSwipe alone decides whether a swipe
     * counts as handled.
     */
    @Override
    public boolean onSwipe(boolean toRight) {
        return controller.handleSwipe(toRight);
    }
}
