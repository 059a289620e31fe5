/*
 * Routes every touch through three stages: the touch detector and then each swipe helper in order
 * may claim the gesture, otherwise ACTION_DOWN records a start point and each later move is
 * measured against it. The start x doubles as an armed flag: NaN means no swipe can fire for the
 * current gesture, and it goes back to NaN after the first move that qualifies, so a gesture
 * reports at most once. Swipe permission is checked both at down and at every move. It combines
 * the view's own enabled flag, the internal lock set and the optional external lock controller.
 */
package com.yxcorp.gifshow.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.post.slide.SlideLockController;

import java.util.ArrayList;
import java.util.List;

/**
 * A page's root that turns a horizontal drag into a swipe, told to its listener (a right swipe
 * usually closes the page). Touches go first to its touch detector and swipe helpers; a swipe is
 * taken while no lock reason holds the layout, its lock controller is free and the touch did not
 * start on an ignored view.
 */
public class SwipeLayout extends FrameLayout {
    /**
     * Minimum horizontal travel, in the event's pixel coordinates, before a move counts as a
     * swipe; the horizontal travel must also be at least the vertical travel.
     */
    public static final float SWIPE_DISTANCE = 100f;

    public enum Direction {
        LEFT, RIGHT, BOTH
    }

    public interface OnSwipedListener {
        void onRightSwiped();

        default void onLeftSwiped() {
        }
    }

    /**
     * External lock read by isSwipeEnabled next to the internal one; removeSlideListener clears it
     * only when handed this same instance.
     */
    public SlideLockController slideLockController;
    /**
     * Internal lock set keyed by reason ints; setSwipeEnabled, setSlideEnabled,
     * setEnabled(boolean, int) and setSlideState all write to it.
     */
    private final SlideLockController locks = new SlideLockController();
    private final List<View.OnTouchListener> swipeHelpers = new ArrayList<>();
    private final List<View> ignoredViews = new ArrayList<>();
    private View.OnTouchListener touchDetector;
    private OnSwipedListener onSwipedListener;
    private Direction direction = Direction.RIGHT;
    /**
     * NaN while no swipe is armed; set at ACTION_DOWN only when swiping is allowed and the touch
     * is outside every ignored view.
     */
    private float downX = Float.NaN;
    private float downY;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSwipedListener(OnSwipedListener listener) {
        onSwipedListener = listener;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setTouchDetector(View.OnTouchListener touchDetector) {
        this.touchDetector = touchDetector;
    }

    public void addSwipeHelper(int index, View.OnTouchListener helper) {
        // The index is clamped to the list size, so a too-large index appends instead of throwing;
        // a negative index still throws from ArrayList.add.
        swipeHelpers.add(Math.min(index, swipeHelpers.size()), helper);
    }

    public void removeSwipeHelper(View.OnTouchListener helper) {
        swipeHelpers.remove(helper);
    }

    public void registerView(View view) {
        // Keeping duplicates out means a single unregisterView removes the view completely.
        if (!ignoredViews.contains(view)) {
            ignoredViews.add(view);
        }
    }

    public void unregisterView(View view) {
        ignoredViews.remove(view);
    }

    public void removeIgnoredView(View view) {
        unregisterView(view);
    }

    public void removeSlideListener(SlideLockController controller) {
        if (slideLockController == controller) {
            slideLockController = null;
        }
    }

    public void setSwipeEnabled(boolean enabled, int reason) {
        locks.setEnabled(enabled, reason);
    }

    public void setSlideEnabled(boolean enabled, int reason) {
        locks.setEnabled(enabled, reason);
    }

    public void setEnabled(boolean enabled, int reason) {
        locks.setEnabled(enabled, reason);
    }

    /** Frees (true) or locks (false) swiping for the reason. */
    public void setSlideState(boolean enabled, int reason) {
        locks.setSlideState(enabled, reason);
    }

    public boolean isSwipeEnabled() {
        // Note that setEnabled(boolean, int) only writes the lock set; the isEnabled() read here
        // is the View flag set by the one-argument setEnabled.
        return isEnabled() && !locks.isLocked() && (slideLockController == null || !slideLockController.isLocked());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When a helper returns true the layout intercepts, so the rest of that gesture is routed
        // to onTouchEvent instead of the children.
        if (dispatchToHelpers(event)) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = isSwipeEnabled() && !startsOnIgnoredView(event) ? event.getX() : Float.NaN;
            downY = event.getY();
            // Down is never intercepted, so children still receive taps and short drags.
            return false;
        }
        // Intercepts only once a move qualifies as a swipe; moves after that arrive through
        // onTouchEvent.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && detectSwipe(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            detectSwipe(event);
        }
        // Claims every event it receives, so the rest of the gesture keeps coming here.
        return true;
    }

    private boolean dispatchToHelpers(MotionEvent event) {
        if (touchDetector != null && touchDetector.onTouch(this, event)) {
            return true;
        }
        // Iterates a copy so a helper can add or remove helpers from inside onTouch without a
        // ConcurrentModificationException.
        for (View.OnTouchListener helper : new ArrayList<>(swipeHelpers)) {
            if (helper.onTouch(this, event)) {
                return true;
            }
        }
        return false;
    }

    private boolean startsOnIgnoredView(MotionEvent event) {
        Rect rect = new Rect();
        for (View view : ignoredViews) {
            // Compares the raw screen coordinates with each view's on-screen visible rectangle; a
            // view that is not shown, or has no visible area, cannot block the swipe.
            if (view.isShown() && view.getGlobalVisibleRect(rect) && rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                return true;
            }
        }
        return false;
    }

    private boolean detectSwipe(MotionEvent event) {
        if (Float.isNaN(downX) || !isSwipeEnabled()) {
            return false;
        }
        float dx = event.getX() - downX;
        // Example: dx = 120 with dy = 30 passes; dx = 120 with dy = 150 counts as vertical; dx =
        // 80 is too short whatever dy is.
        if (Math.abs(dx) < SWIPE_DISTANCE || Math.abs(dx) < Math.abs(event.getY() - downY)) {
            return false;
        }
        // Disarms before notifying, so even with no listener or a disallowed direction, later
        // moves of this gesture return false.
        downX = Float.NaN;
        if (onSwipedListener == null) {
            return false;
        }
        // Direction RIGHT or BOTH accepts a rightward drag, and LEFT or BOTH accepts a leftward
        // one.
        if (dx > 0 && direction != Direction.LEFT) {
            onSwipedListener.onRightSwiped();
            return true;
        }
        if (dx < 0 && direction != Direction.RIGHT) {
            onSwipedListener.onLeftSwiped();
            return true;
        }
        // A drag in a disallowed direction returns false, so the layout does not intercept and the
        // children keep the gesture.
        return false;
    }
}
