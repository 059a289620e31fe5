package app.feature.gamezone.event;

/**
 * The game zone home switched the game of the tab of this name: its page reloads.
 */
public class GameRefreshEvent {
    public final boolean refresh;
    public final String tabName;

    public GameRefreshEvent(boolean refresh, String tabName) {
        this.refresh = refresh;
        this.tabName = tabName;
    }
}
