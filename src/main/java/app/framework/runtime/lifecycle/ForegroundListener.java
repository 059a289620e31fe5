package app.framework.runtime.lifecycle;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the objects that follow the app going to the background and coming back (they subscribe
 * to the app's view events).
 */
public class ForegroundListener {
    public final Set<Object> registered = new CopyOnWriteArraySet<>();

    public void register(Object listener) {
        registered.add(listener);
    }

    public void unregister(Object listener) {
        registered.remove(listener);
    }
}
