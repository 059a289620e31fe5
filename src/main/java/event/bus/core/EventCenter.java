/*
 * Hands out EventBus.getDefault(), the process-wide default bus, through a holder that cannot be
 * instantiated.
 */
package event.bus.core;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus.
 */
public final class EventCenter {

    private EventCenter() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
