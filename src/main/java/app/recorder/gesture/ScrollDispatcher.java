/*
 * Works as a view's touch listener. Each touch event goes first to a GestureDetector, which calls
 * back into this class, and is then passed raw to every registered listener. Scroll callbacks are
 * relayed to all listeners, and a mostly horizontal fling becomes a swipe that the listeners may
 * claim.
 */
package app.recorder.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the touches on the camera's preview to its scroll listeners: each touch, the scrolls and
 * the horizontal flings (toRight: the finger went left, to what lies on the right).
 */
public class ScrollDispatcher extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
    /**
     * Copy-on-write, so a listener can add or remove itself during a dispatch loop without a
     * ConcurrentModificationException.
     */
    public final List<ScrollListener> listeners = new CopyOnWriteArrayList<>();
    public final GestureDetector detector;

    public interface ScrollListener {
        void onTouchEvent(MotionEvent event);

        void onScroll(MotionEvent first, MotionEvent second, float distanceX, float distanceY);

        boolean onSwipe(boolean toRight);
    }

    public ScrollDispatcher(Context context) {
        detector = new GestureDetector(context, this);
    }

    public void addListener(ScrollListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ScrollListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(event);
        for (ScrollListener listener : listeners) {
            listener.onTouchEvent(event);
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent first, MotionEvent second, float distanceX, float distanceY) {
        for (ScrollListener listener : listeners) {
            listener.onScroll(first, second, distanceX, distanceY);
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent first, MotionEvent second, float velocityX, float velocityY) {
        // A fling that is more vertical than horizontal, or has no start event, is not a swipe;
        // e.g. vx=-900, vy=300 passes, and listeners get toRight=true.
        if (first == null || Math.abs(velocityX) < Math.abs(velocityY)) {
            return false;
        }
        boolean handled = false;
        for (ScrollListener listener : listeners) {
            // Every listener is offered the swipe even after one has handled it; the result is
            // true if any of them returned true.
            handled |= listener.onSwipe(velocityX < 0);
        }
        return handled;
    }
}
