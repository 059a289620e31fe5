package app.home.data;

/**
 * Tells the home's feeds to load: 1 a push brought the user in, 2 the realtime tab was worked out,
 * 3 the app came back to the foreground. tabId is the reco id of the tab it concerns, 0 for none.
 */
public class HomeLoadDataEvent {
    public final int type;
    public final int tabId;

    public HomeLoadDataEvent(int type, int tabId) {
        this.type = type;
        this.tabId = tabId;
    }
}
