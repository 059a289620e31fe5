package app.sogame.bridge;

import app.platform.game.engine.core.GameInstance;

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
     * Binds the bridge to the game whose calls it will handle; subclasses that listen for the
     * game's events override it.
     */
    public void attach(GameInstance gameEngine) {
        setGameEngine(gameEngine);
    }

    public void attachGame(GameInstance gameEngine) {
        attach(gameEngine);
    }

    /**
     * Default does nothing; subclasses override it to subscribe to events.
     */
    public void register() {
    }
}
