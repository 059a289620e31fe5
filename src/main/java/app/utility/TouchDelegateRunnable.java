/*
 * Widens the view's touch area: when run, it takes the view's hit rectangle, grows it outward by
 * the given pixels on each side and installs it on the parent as a TouchDelegate. It has to run
 * after layout, and the parent must be a View.
 */
package app.utility;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Widens the view's touch area by the given amounts on each side, through its parent.
 */
public class TouchDelegateRunnable implements Runnable {
    public final View view;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public TouchDelegateRunnable(View view, int left, int top, int right, int bottom) {
        this.view = view;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void run() {
        Rect bounds = new Rect();
        // The hit rectangle is in the parent's coordinates and is empty before layout, so running
        // earlier gives only the given margins around the origin.
        view.getHitRect(bounds);
        bounds.left -= left;
        bounds.top -= top;
        bounds.right += right;
        bounds.bottom += bottom;
        ((View) view.getParent()).setTouchDelegate(new TouchDelegate(bounds, view));
    }
}
