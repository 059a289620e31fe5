package app.slide.event;

/** Sliding between photos was locked (a panel is open) or unlocked. */
public class SlideLockEvent {
    public final boolean locked;

    public SlideLockEvent(boolean locked) {
        this.locked = locked;
    }
}
