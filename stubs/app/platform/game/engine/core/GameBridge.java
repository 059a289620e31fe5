package app.platform.game.engine.core;

import ztgame.engine.GameCallback;

/**
 * Stand-in for the mini-game engine SDK's bridge to the app: the SDK makes one of the app's
 * bridge class and hands it each call a game makes; false when the app does not take the call.
 */
public interface GameBridge {
    boolean onBridgeCall(GameInstance game, String name, String params, GameCallback callback);
}
