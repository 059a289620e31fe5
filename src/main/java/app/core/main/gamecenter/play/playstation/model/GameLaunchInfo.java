package app.core.main.gamecenter.play.playstation.model;

/**
 * What a game is launched with: the game, where from, and its extension (the launch link's).
 */
public class GameLaunchInfo {
    public String gameId;
    public String from;
    public String extension;
    public String roomId;
}
