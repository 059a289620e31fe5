/*
 * Wraps a StreamTypeSelector so that callers hear mode changes as a single LiveStreamType. Each
 * Listener gets its own adapter lambda registered on the selector. A map from listener to adapter
 * lets removeListener find and unregister that same adapter later.
 */
package live.entry.mode;

import java.util.HashMap;
import java.util.Map;

import app.live.core.entry.streamtype.StreamTypeSelector;
import live.model.LiveStreamType;

/** The live entry page's mode (video, voice, voice party, ...), over its stream type selector. */
public class LiveModeSwitcher {
    public interface Listener {
        void onLiveModeChanged(LiveStreamType mode);
    }

    public static class Service {
        public final StreamTypeSelector selector;
        /**
         * Keyed by the caller's listener, because the selector only knows the adapter objects.
         */
        public final Map<Listener, StreamTypeSelector.OnStreamTypeChangedListener> adapters = new HashMap<>();

        public Service(StreamTypeSelector selector) {
            this.selector = selector;
        }

        public LiveStreamType getLiveMode() {
            return selector.streamType;
        }

        public void addListener(Listener listener) {
            // The previous type is dropped, so listeners see only the new one.
            StreamTypeSelector.OnStreamTypeChangedListener adapter = (previous, current) -> listener.onLiveModeChanged(current);
            // On a duplicate add, the map keeps only the newer adapter, so removeListener
            // unregisters only that one.
            adapters.put(listener, adapter);
            selector.addListener(adapter);
        }

        public void removeListener(Listener listener) {
            StreamTypeSelector.OnStreamTypeChangedListener adapter = adapters.remove(listener);
            // A listener that was never added, or was already removed, is ignored.
            if (adapter != null) {
                selector.removeListener(adapter);
            }
        }
    }
}
