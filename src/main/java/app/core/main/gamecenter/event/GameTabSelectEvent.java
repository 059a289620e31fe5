package app.core.main.gamecenter.event;

/**
 * Asks the game center to show the tab of the given id.
 */
public class GameTabSelectEvent {
    public final int tabId;

    public GameTabSelectEvent(int tabId) {
        this.tabId = tabId;
    }
}
