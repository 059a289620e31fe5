package app.main.client.gamecenter.event;

/**
 * The games pager of a game video tab moved from one game's page to another.
 */
public class GamePageEvent {
    /** The tab's page type (6 or 7). */
    public final int pageType;
    public final int previousPosition;
    public final int currentPosition;

    public GamePageEvent(int pageType, int previousPosition, int currentPosition) {
        this.pageType = pageType;
        this.previousPosition = previousPosition;
        this.currentPosition = currentPosition;
    }
}
