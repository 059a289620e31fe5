/*
 * Holds the game server's push handlers in one static copy-on-write list, shared by every caller;
 * register adds a handler only when an equal one is not already in the list.
 */
package app.base.main.gamecenter.sogame.push.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The handlers of the game server's pushes.
 */
public final class PushRegistrar {
    public static final List<Object> HANDLERS = new CopyOnWriteArrayList<>();

    private PushRegistrar() {
    }

    public static void register(Object handler) {
        if (!HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }
}
