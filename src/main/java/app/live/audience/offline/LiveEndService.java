/*
 * Holds a once-only ended flag for the room's stream and a list of session callbacks; onLiveEnd
 * sets the flag and calls each callback's onSessionEnd. The listener methods are aliases of the
 * callback ones.
 */
package app.live.audience.offline;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import live.audience.offline.SessionCallback;

/**
 * Whether the room's live stream ended, telling its callbacks when it does.
 */
public class LiveEndService {
    /**
     * Copy-on-write, so a callback may add or remove callbacks during onLiveEnd's loop without a
     * ConcurrentModificationException.
     */
    public final List<SessionCallback> callbacks = new CopyOnWriteArrayList<>();
    public boolean liveEnded;

    public boolean isLiveEnded() {
        return liveEnded;
    }

    public void addCallback(SessionCallback callback) {
        // A callback already in the list is not added twice, so it hears the end only once.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(SessionCallback callback) {
        callbacks.remove(callback);
    }

    public void addListener(SessionCallback callback) {
        addCallback(callback);
    }

    public void removeListener(SessionCallback callback) {
        removeCallback(callback);
    }

    /** The anchor ended the stream. */
    public void onLiveEnd() {
        // Repeated end calls return here while the flag stays true, so callbacks are not told
        // twice.
        if (liveEnded) {
            return;
        }
        liveEnded = true;
        for (SessionCallback callback : callbacks) {
            callback.onSessionEnd();
        }
    }
}
