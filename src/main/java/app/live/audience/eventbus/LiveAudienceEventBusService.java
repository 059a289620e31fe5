package app.live.audience.eventbus;

/**
 * Registers the live room's subscribers on the event bus, and unregisters them all when the room
 * is left.
 */
public interface LiveAudienceEventBusService {
    void register(Object subscriber);

    void unregister(Object subscriber);
}
