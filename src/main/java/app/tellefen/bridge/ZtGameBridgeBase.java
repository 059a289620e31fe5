package app.tellefen.bridge;

import app.engine.sdk.game.api.GameInstance;

/**
 * 处理与小游戏间通信的bridge.
 *
 */

public abstract class ZtGameBridgeBase {
    /**
     * Set through setGameEngine before any bridge call; the bridges read the game id from it.
     */
    public GameInstance gameEngine;

    public abstract boolean isSupported(String method, String params);

    public abstract void handleBridgeCall(final BridgeMessage message);

    public void setGameEngine(GameInstance gameEngine) {
        this.gameEngine = gameEngine;
    }

    /**
     * Default does nothing; subclasses override it to subscribe to events.
     */
    public void register() {
    }
}
