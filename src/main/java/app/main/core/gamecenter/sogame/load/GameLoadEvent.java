package app.main.core.gamecenter.sogame.load;

/**
 * How far the game is loaded (percent), for the game.
 */
public class GameLoadEvent {
    public String gameId;
    public int progress;
}
