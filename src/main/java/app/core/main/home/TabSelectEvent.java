package app.core.main.home;

/**
 * A request to switch the home page to a tab, smoothly or at once.
 */
public class TabSelectEvent {
    public final TabHolder tab;
    public final boolean smoothScroll;

    public TabSelectEvent(TabHolder tab, boolean smoothScroll) {
        this.tab = tab;
        this.smoothScroll = smoothScroll;
    }
}
