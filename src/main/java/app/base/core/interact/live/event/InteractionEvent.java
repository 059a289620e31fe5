package app.base.core.interact.live.event;

/**
 * The viewer interacted with the live room (liked, commented, ...) this many times.
 */
public class InteractionEvent {
    public final int count;

    public InteractionEvent(int count) {
        this.count = count;
    }
}
