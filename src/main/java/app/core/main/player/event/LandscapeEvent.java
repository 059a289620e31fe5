package app.core.main.player.event;

/**
 * Something on the detail page holds (enabled) or lets go of the page's orientation.
 */
public class LandscapeEvent {
    public final boolean enabled;

    public LandscapeEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
