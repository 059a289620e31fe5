package app.game.task;

/**
 * Which game's videos a data source loads, of which game type and for which page.
 */
public class GameTaskParams {
    public final String gameId;
    public final int gameType;
    public final int pageId;

    public GameTaskParams(String gameId, int gameType, int pageId) {
        this.gameId = gameId;
        this.gameType = gameType;
        this.pageId = pageId;
    }
}
