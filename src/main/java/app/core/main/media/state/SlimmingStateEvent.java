package app.core.main.media.state;

/**
 * The body slimming of the camera turned on or off.
 */
public class SlimmingStateEvent {
    public final boolean enabled;

    public SlimmingStateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
