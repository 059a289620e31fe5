package camerasdk.touch;

import android.view.MotionEvent;

/**
 * May take the camera page's touches before its views get them.
 */
public interface TouchInterceptor {
    /** True: the touch is taken. */
    boolean interceptDispatchTouchEvent(MotionEvent event);
}
