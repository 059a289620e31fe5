package game.engine.sdk.client.api.engine;

import game.engine.sdk.client.api.model.GameInfo;
import ztgame.engine.GameCallback;

/**
 * Stand-in for the mini-game engine SDK's engine as the game's own page sees it: the game it runs,
 * events to the game and messages to the app.
 */
public interface GameEngine {
    GameInfo getGameInfo();

    void dispatchToGame(String name, String json, String seq);

    void sendMessageToMainProcess(String action, String value, String seq, GameCallback callback);
}
