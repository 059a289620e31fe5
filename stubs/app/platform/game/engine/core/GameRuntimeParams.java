package app.platform.game.engine.core;

/**
 * Stand-in for the mini-game engine SDK's runtime settings of a game: its engine's files, name,
 * memory limit (MB) and player.
 */
public class GameRuntimeParams {
    public String enginePath;
    public String gameName;
    public int maxMemoryMb;
    public String userId;
}
