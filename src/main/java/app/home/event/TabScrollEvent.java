package app.home.event;

/** The shown home tab was tapped again: its page goes back to its top. */
public class TabScrollEvent {
    public final String tabId;

    public TabScrollEvent(String tabId) {
        this.tabId = tabId;
    }
}
