package app.post.swipe;

import android.view.MotionEvent;

/**
 * Follows a horizontal drag: once it passes the distance, more across than down, in a direction the
 * mode allows, the listener hears the direction and the drag is done.
 */
public class SwipeHelper {
    public static final int DIRECTION_RIGHT = 1;
    public static final int DIRECTION_LEFT = 2;
    /** The directions a swipe may take: rightward only (a swipe back), or both. */
    public static final int MODE_RIGHT = 1;
    public static final int MODE_BOTH = 3;

    /** Told of a finished swipe's direction. */
    public interface Listener {
        void onSwiped(int direction);
    }

    public final float distance;
    public int mode = MODE_RIGHT;
    public Listener listener;
    private float downX = Float.NaN;
    private float downY;

    public SwipeHelper(float distance) {
        this.distance = distance;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Drops the drag being followed. */
    public void reset() {
        downX = Float.NaN;
    }

    public void start(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
    }

    /** Follows the drag; true once it made a swipe. */
    public boolean onTouch(MotionEvent event) {
        if (Float.isNaN(downX)) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            reset();
            return false;
        }
        float dx = event.getX() - downX;
        if (action != MotionEvent.ACTION_MOVE || Math.abs(dx) < distance || Math.abs(dx) < Math.abs(event.getY() - downY)) {
            return false;
        }
        int direction = dx > 0 ? DIRECTION_RIGHT : DIRECTION_LEFT;
        if ((mode & direction) == 0) {
            return false;
        }
        reset();
        if (listener != null) {
            listener.onSwiped(direction);
        }
        return true;
    }
}
