package app.sogame.bridge;

import app.platform.game.engine.core.GameInstance;
import ztgame.engine.GameCallback;

/**
 * A call a mini game made to the app: its method and parameters (JSON), the game, and where the
 * answer goes.
 */
public class BridgeMessage {
    public final GameInstance gameEngine;
    public final String name;
    public final String method;
    public final String params;
    public final GameCallback callback;

    public BridgeMessage(GameInstance gameEngine, String method, String params, GameCallback callback) {
        this.gameEngine = gameEngine;
        this.name = method;
        this.method = method;
        this.params = params;
        this.callback = callback;
    }
}
