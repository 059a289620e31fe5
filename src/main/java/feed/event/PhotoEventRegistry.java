package feed.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Where a photo's pages hear the photo's action events: registered subscribers hear them on the
 * app's event bus while registered.
 */
public class PhotoEventRegistry {
    public void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
