package start;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import org.robolectric.shadows.ShadowLooper;

/** A finger on the window: its touches go to the window's root at a view's place, as a user's do, then the looper runs. */
public final class Finger {
    private Finger() {
    }

    /** Taps the middle of the view. */
    public static void tap(View view) {
        drag(view, 0);
    }

    /** Puts the finger on the middle of the view, moves it dy pixels down (up when negative) and lifts it. */
    public static void drag(View view, int dy) {
        drag(view, 0, dy);
    }

    /** Puts the finger on the middle of the view, moves it dx pixels right and dy down and lifts it. */
    public static void drag(View view, int dx, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        long time = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10 && (dx != 0 || dy != 0); i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y + dy * i / 10f, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // the click a lifted finger makes runs on the window's looper
        ShadowLooper.idleMainLooper();
    }

    /** The system Back key, down and up, on an activity's or a dialog's window, then the looper runs. */
    public static void back(Window.Callback window) {
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }
}
