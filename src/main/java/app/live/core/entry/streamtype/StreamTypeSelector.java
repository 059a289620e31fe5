/*
 * Keeps the entry's chosen stream type, starting at VIDEO, and tells listeners of real changes
 * with the old and the new type.
 */
package app.live.core.entry.streamtype;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import live.model.LiveStreamType;

/** The stream type chosen on the live entry page; its listeners hear each change. */
public class StreamTypeSelector {
    public interface OnStreamTypeChangedListener {
        void onStreamTypeChanged(LiveStreamType previous, LiveStreamType current);
    }

    public LiveStreamType streamType = LiveStreamType.VIDEO;
    public final List<OnStreamTypeChangedListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(OnStreamTypeChangedListener listener) {
        listeners.add(listener);
        // A new listener is told the current type at once, with previous equal to current, for
        // example (VIDEO, VIDEO) before any select.
        listener.onStreamTypeChanged(streamType, streamType);
    }

    public void removeListener(OnStreamTypeChangedListener listener) {
        listeners.remove(listener);
    }

    public void select(LiveStreamType type) {
        LiveStreamType previous = streamType;
        streamType = type;
        // Selecting the type already held notifies no one; only a change, such as VIDEO to AUDIO,
        // reaches the listeners.
        if (previous != type) {
            for (OnStreamTypeChangedListener listener : listeners) {
                listener.onStreamTypeChanged(previous, type);
            }
        }
    }
}
