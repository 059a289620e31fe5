package app.post.gesture;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import app.post.swipe.SwipeHelper;
import app.utility.ScreenUtils;

/**
 * A page's swipe: a drag that starts below the page's top offset (its status bar) and goes across
 * by the swipe distance (in dp, times the scale given) is handed to the helper's listener.
 */
public class SwipeGestureHandler implements View.OnTouchListener {
    /** The swipe distance at scale 1, in dp. */
    public static final int SWIPE_DISTANCE_DP = 40;

    public final SwipeHelper helper;
    public final int topOffset;

    public SwipeGestureHandler(Activity activity, int scale, int topOffset) {
        this.helper = new SwipeHelper(ScreenUtils.dpToPx(activity, SWIPE_DISTANCE_DP * scale));
        this.topOffset = topOffset;
    }

    /** Whether a drag starting at this touch is followed. */
    protected boolean accepts(View view, MotionEvent event) {
        return event.getY() >= topOffset;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (accepts(view, event)) {
                helper.start(event);
            } else {
                helper.reset();
            }
            return false;
        }
        return helper.onTouch(event);
    }
}
