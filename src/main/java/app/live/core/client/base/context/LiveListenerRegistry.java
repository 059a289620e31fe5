package app.live.core.client.base.context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of one kind of change in the live room, in the order they were added, each
 * once. The room calls them through forEach; a listener may remove itself while it is called.
 */
public class LiveListenerRegistry<T> {
    public final List<T> listeners = new CopyOnWriteArrayList<>();

    public void addListener(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The flag asks to be told the current state at once; the room does that itself. */
    public void addListener(T listener, boolean notifyNow) {
        addListener(listener);
    }

    public void removeListener(T listener) {
        listeners.remove(listener);
    }

    public void add(T listener) {
        addListener(listener);
    }

    public void remove(T listener) {
        removeListener(listener);
    }

    public void register(T listener) {
        addListener(listener);
    }

    public void unregister(T listener) {
        removeListener(listener);
    }

    public void addStateCallback(T listener) {
        addListener(listener);
    }

    public void removeStateCallback(T listener) {
        removeListener(listener);
    }

    public void forEach(java.util.function.Consumer<T> action) {
        for (T listener : listeners) {
            action.accept(listener);
        }
    }
}
