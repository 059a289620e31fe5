package app.home;

/**
 * Asks the shown tab page to switch tabs; source is what asked (the activity, or the tab holder
 * that was picked).
 */
public class TabSwitchEvent {
    public final Object source;

    public TabSwitchEvent(Object source) {
        this.source = source;
    }
}
