package app.guide;

/**
 * Posted when a guide shows or goes away.
 */
public class GuideShowingEvent {
    public final boolean showing;

    public GuideShowingEvent(boolean showing) {
        this.showing = showing;
    }
}
