package app.base.main.gamecenter.sogame.game.model;

/**
 * What changes about a game from moment to moment: how many are playing it.
 */
public class DynamicGameInfo {
    public String gameId;
    public int playingCount;
}
