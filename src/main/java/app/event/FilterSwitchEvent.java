package app.event;

/**
 * Asks the filter panel for the next (or previous) filter.
 */
public class FilterSwitchEvent {
    public final boolean next;

    public FilterSwitchEvent(boolean next) {
        this.next = next;
    }
}
