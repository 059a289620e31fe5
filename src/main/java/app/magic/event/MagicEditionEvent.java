package app.magic.event;

/**
 * Posted to show or hide the magic face's edition button.
 */
public class MagicEditionEvent {
    public final boolean visible;

    public MagicEditionEvent(boolean visible) {
        this.visible = visible;
    }
}
