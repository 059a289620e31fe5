package app.home.event;

/** A tap on one of the home page's top tabs (its id). */
public class HomeTabClickEvent {
    public final String tabId;

    public HomeTabClickEvent(String tabId) {
        this.tabId = tabId;
    }
}
