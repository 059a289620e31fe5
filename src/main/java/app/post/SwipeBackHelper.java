/*
 * Puts one swipe listener on a SwipeLayout, which sends right and left swipes to a caller's
 * listener or, when none is given, finishes the activity on a right swipe.
 */
package app.post;

import android.app.Activity;

import com.yxcorp.gifshow.widget.SwipeLayout;

/**
 * Makes a right swipe on the layout leave its activity, unless the caller's listener takes the
 * swipes instead.
 */
public class SwipeBackHelper {
    public final SwipeLayout swipeLayout;

    public SwipeBackHelper(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    /**
     * Replaces any listener the layout had. A non-null listener also takes the right swipe, so the
     * activity stays open; with null, left swipes do nothing.
     */
    public void attach(Activity activity, SwipeLayout.OnSwipedListener listener) {
        swipeLayout.setOnSwipedListener(new SwipeLayout.OnSwipedListener() {
            @Override
            public void onRightSwiped() {
                if (listener != null) {
                    listener.onRightSwiped();
                } else {
                    activity.finish();
                }
            }

            @Override
            public void onLeftSwiped() {
                if (listener != null) {
                    listener.onLeftSwiped();
                }
            }
        });
    }
}
