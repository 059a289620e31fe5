/*
 * Calls onTheaterPanelRequested on each listener in the public list, in list order.
 */
package app.live.core.show.voiceparty;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the voice party's events to its listeners.
 */
public class VoicePartyEventDispatcher {
    public final List<VoicePartyEventListener> listeners = new CopyOnWriteArrayList<>();

    public void dispatchTheaterPanelRequested() {
        // The loop walks a snapshot, so listeners may be added or removed during a dispatch.
        for (VoicePartyEventListener listener : listeners) {
            listener.onTheaterPanelRequested();
        }
    }
}
