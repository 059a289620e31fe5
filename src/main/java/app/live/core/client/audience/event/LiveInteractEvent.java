package app.live.core.client.audience.event;

/**
 * The viewer interacted with the live room in a way the share guide counts.
 */
public class LiveInteractEvent {
    public final String type;

    public LiveInteractEvent(String type) {
        this.type = type;
    }
}
