/*
 * Holds the recognition-mode flag and tells each listener only when it actually changes. Listeners
 * are called over a copy of the list, so one may remove itself during its callback.
 */
package app.camera.discern.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether the record page's recognition mode is on; listeners hear it change.
 */
public class DiscernState {
    public interface Listener {
        void onDiscernStateChanged(boolean enabled);
    }

    public boolean enabled;
    public final List<Listener> listeners = new ArrayList<>();

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onDiscernStateChanged(enabled);
        }
    }
}
