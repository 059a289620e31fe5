package app.post.gesture;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import app.utility.ScreenUtils;

/** A page's swipe from its left edge (the edge's width, in dp): only drags starting there are followed. */
public class EdgeGestureHandler extends SwipeGestureHandler {
    public static final int EDGE_WIDTH_DP = 24;

    private final int edgeWidth;

    public EdgeGestureHandler(Activity activity, int scale, int topOffset) {
        super(activity, scale, topOffset);
        edgeWidth = ScreenUtils.dpToPx(activity, EDGE_WIDTH_DP);
    }

    @Override
    protected boolean accepts(View view, MotionEvent event) {
        return super.accepts(view, event) && event.getX() <= edgeWidth;
    }
}
