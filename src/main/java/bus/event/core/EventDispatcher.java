package bus.event.core;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's shared dispatcher of events, over the app's event bus.
 */
public class EventDispatcher {
    private static final EventDispatcher SHARED = new EventDispatcher();

    public static EventDispatcher shared() {
        return SHARED;
    }

    public void publish(Object event) {
        EventBus.getDefault().post(event);
    }

    /** The same as publish, under the name some callers use. */
    public void postEvent(Object event) {
        publish(event);
    }

    public void post(Object event) {
        publish(event);
    }

    /** Posts an event of the given priority (3: a shown item's event); each is delivered at once. */
    public void post(Object event, int priority) {
        publish(event);
    }
}
