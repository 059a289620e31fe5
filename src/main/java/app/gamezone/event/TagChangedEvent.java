package app.gamezone.event;

/**
 * A game's video tab switched to another tag.
 */
public class TagChangedEvent {
    public final boolean changed;

    public TagChangedEvent(boolean changed) {
        this.changed = changed;
    }
}
