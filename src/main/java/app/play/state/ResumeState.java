/*
 * Keeps the resumed flag and tells each registered callback, in list order, only when the flag
 * really changes.
 */
package app.play.state;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.play.callback.PlayStateCallback;

/** Whether the page is resumed, with the callbacks told as it changes. */
public class ResumeState {
    /**
     * Copy-on-write, so callbacks can be added or removed during a notification without breaking
     * the loop.
     */
    public final List<PlayStateCallback> callbacks = new CopyOnWriteArrayList<>();
    private boolean resumed;

    public boolean isResumed() {
        return resumed;
    }

    public void setResumed(boolean resumed) {
        // Setting the same value again is a no-op; since the flag starts false, an initial false
        // notifies nobody.
        if (this.resumed == resumed) {
            return;
        }
        this.resumed = resumed;
        for (PlayStateCallback callback : callbacks) {
            callback.onStateChanged(resumed);
        }
    }
}
