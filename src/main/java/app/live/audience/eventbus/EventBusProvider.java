package app.live.audience.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers a subscriber of the live room on the event bus, and keeps it in the presenter's
 * subscribers so that it is unregistered with the room.
 */
public class EventBusProvider implements LiveAudienceEventBusService {
    public final LiveAudienceEventBusPresenter presenter;

    public EventBusProvider(LiveAudienceEventBusPresenter presenter, Object unused) {
        this.presenter = presenter;
    }

    @Override
    public void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
        presenter.subscribers.add(subscriber);
    }

    @Override
    public void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
        presenter.subscribers.remove(subscriber);
    }
}
