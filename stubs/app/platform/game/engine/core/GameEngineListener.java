package app.platform.game.engine.core;

/**
 * Stand-in for the mini-game engine SDK's listener of its games: started, failed to load, ended.
 */
public interface GameEngineListener {
    void onGameStart(GameInstance game);

    void onGameError(GameInstance game, String error);

    void onGameExit(GameInstance game);
}
