package detail.atlas;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hears the swipes made over an open long atlas (a swipe layout hands it its touches first) and
 * tells its listener a swipe to the right: the atlas closes.
 */
public class SwipeHelper implements View.OnTouchListener {
    public interface Listener {
        void onSwipeRight();
    }

    private final GestureDetector detector;

    public SwipeHelper(Context context, Listener listener) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                if (down != null && up.getX() - down.getX() > Math.abs(up.getY() - down.getY())) {
                    listener.onSwipeRight();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
