/*
 * Feeds `SwipeLayout` a touch-down and a move through `onInterceptTouchEvent`, and checks that a
 * rightward drag is intercepted and reported to the swipe listener only while nothing blocks it.
 * Swipe and slide are each disabled under their own key, and each key must be re-enabled before
 * the layout takes the drag again. A slide lock controller holding a lock also blocks the drag.
 */
package com.yxcorp.gifshow.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import app.post.slide.SlideLockController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipeLayoutTest {
    /**
     * Returns what the layout answers to the move: for (10, 200) the finger goes 190 px right and
     * 5 px down within 10 ms of the touch-down.
     */
    private static boolean drag(SwipeLayout layout, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        layout.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        return layout.onInterceptTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, 105, 0));
    }

    @Test
    public void rightSwipeClosesUnlessAReasonLocksIt() {
        SwipeLayout layout = new SwipeLayout(RuntimeEnvironment.getApplication());
        int[] swiped = {0};
        layout.setOnSwipedListener(() -> swiped[0]++);

        assertTrue(drag(layout, 10, 200));
        assertEquals(1, swiped[0]);

        // Swipe is disabled under key 5 and slide under key 7. Re-enabling only swipe under key 5
        // still leaves the drag refused, so slide must be re-enabled under key 7 as well.
        layout.setSwipeEnabled(false, 5);
        layout.setSlideEnabled(false, 7);
        assertFalse(drag(layout, 10, 200));
        layout.setSwipeEnabled(true, 5);
        assertFalse(drag(layout, 10, 200));
        layout.setSlideEnabled(true, 7);
        assertTrue(drag(layout, 10, 200));

        layout.slideLockController = new SlideLockController();
        layout.slideLockController.lock(3);
        assertFalse(drag(layout, 10, 200));
        assertFalse("a left drag is not a right swipe", drag(new SwipeLayout(RuntimeEnvironment.getApplication()), 200, 10));
        // Exactly two drags were taken: the first one, and the one after both keys were cleared.
        // The locked drag and the leftward drag add nothing.
        assertEquals(2, swiped[0]);
    }
}
