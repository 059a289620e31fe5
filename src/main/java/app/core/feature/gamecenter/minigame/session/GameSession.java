package app.core.feature.gamecenter.minigame.session;

/**
 * A play-station game's session: the game, its room and when it began.
 */
public class GameSession {
    public String gameId;
    public long roomId;
    public long startTime;
}
