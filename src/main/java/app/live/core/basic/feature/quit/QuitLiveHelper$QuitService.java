/*
 * Closes a live room for one activity. quit logs the quit and close reasons, calls the registered
 * callback with the stored quit reason, and then finishes the activity. When setQuitCallback was
 * never called, quit only logs and finishes.
 */
package app.live.core.basic.feature.quit;

import android.app.Activity;

import app.live.core.basic.feature.close.LiveCloseLogger$CloseReason;
import app.live.util.LiveLogger;

/**
 * The live room's quit ("LIVE_QUIT_LIVE_SERVICE"): quit() tells the callback set for it and closes
 * the room's activity.
 */
public class QuitLiveHelper$QuitService<T> {
    private final Activity activity;
    /**
     * Only one callback is held at a time; setQuitCallback replaces both it and its reason.
     */
    private QuitLiveHelper$QuitCallback<T> callback;
    public T quitReason;
    /**
     * USER_CLOSE is kept until setCloseReason is called; here the close reason is only logged.
     */
    public LiveCloseLogger$CloseReason closeReason = LiveCloseLogger$CloseReason.USER_CLOSE;

    public QuitLiveHelper$QuitService(Activity activity) {
        this.activity = activity;
    }

    public void setQuitCallback(QuitLiveHelper$QuitCallback<T> callback, T reason) {
        this.callback = callback;
        this.quitReason = reason;
    }

    public void setCloseReason(LiveCloseLogger$CloseReason reason) {
        this.closeReason = reason;
    }

    public void quit() {
        // String.valueOf writes "null" when no quit reason was set.
        LiveLogger.logInfo("QuitLiveHelper", "quit", String.valueOf(quitReason), String.valueOf(closeReason));
        if (callback != null) {
            callback.onQuit(quitReason);
        }
        // The callback has already run at this point; an activity that is already finishing is not
        // finished again.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
