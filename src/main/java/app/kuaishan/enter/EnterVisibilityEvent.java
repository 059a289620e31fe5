package app.kuaishan.enter;

/**
 * Posted to show or hide the template entrance, after a delay (ms; negative: at once).
 */
public class EnterVisibilityEvent {
    public final boolean show;
    public final long delay;

    public EnterVisibilityEvent(boolean show, long delay) {
        this.show = show;
        this.delay = delay;
    }
}
