package app.home.popup;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The home page's popups, one at a time: a popup that shows hands its dismiss task to the queue
 * (message 2), which runs it once the popup's time is up; finishing a popup drops its task.
 */
public class PopupQueue {
    public static final long POPUP_DURATION_MS = 5000L;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2 && msg.obj instanceof Runnable) {
                postDelayed((Runnable) msg.obj, POPUP_DURATION_MS);
            }
        }
    };

    public void finish(Runnable dismissTask) {
        handler.removeMessages(2, dismissTask);
        handler.removeCallbacks(dismissTask);
    }
}
