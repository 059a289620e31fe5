/*
 * Holds the entry's live type, starting at VIDEO, and pushes every set to the registered
 * callbacks.
 */
package app.live.core.entry.callback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.live.core.type.model.LiveType;

/** The live entry's kind of live; its callbacks hear each change. */
public class LiveTypeManager {
    public interface EntryCallback {
        void onLiveTypeChanged(LiveType type);
    }

    public LiveType liveType = LiveType.VIDEO;
    public final List<EntryCallback> callbacks = new CopyOnWriteArrayList<>();

    public LiveType getLiveType() {
        return liveType;
    }

    public void setLiveType(LiveType type) {
        // Callbacks run on each call, even when the type is unchanged; the copy-on-write list lets
        // a callback remove itself during the loop.
        liveType = type;
        for (EntryCallback callback : callbacks) {
            callback.onLiveTypeChanged(type);
        }
    }

    public void addListener(EntryCallback callback) {
        callbacks.add(callback);
    }

    public void removeListener(EntryCallback callback) {
        callbacks.remove(callback);
    }
}
