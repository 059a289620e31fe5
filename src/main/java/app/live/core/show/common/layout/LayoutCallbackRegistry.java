package app.live.core.show.common.layout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live room's layout callbacks: each is told of every layout change after it was added.
 */
public class LayoutCallbackRegistry {
    public final List<LayoutCallback> callbacks = new CopyOnWriteArrayList<>();
    public boolean landscape;

    /** With notifyNow, the callback hears the current layout at once. */
    public void addLayoutCallback(LayoutCallback callback, boolean notifyNow) {
        callbacks.add(callback);
        if (notifyNow) {
            callback.onLayoutChanged(landscape);
        }
    }

    public void removeLayoutCallback(LayoutCallback callback) {
        callbacks.remove(callback);
    }

    public void onLayoutChanged(boolean landscape) {
        this.landscape = landscape;
        for (LayoutCallback callback : callbacks) {
            callback.onLayoutChanged(landscape);
        }
    }
}
