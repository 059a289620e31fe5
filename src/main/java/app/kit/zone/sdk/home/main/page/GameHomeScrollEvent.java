package app.kit.zone.sdk.home.main.page;

/**
 * The game home's list scrolled: expanded (scrolled back to its top part) or not.
 */
public class GameHomeScrollEvent {
    public final boolean isExpanded;

    public GameHomeScrollEvent(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }
}
