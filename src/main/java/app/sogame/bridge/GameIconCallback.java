/*
 * Image load callback that answers a bridge call with a JSON object of the game id and the loaded
 * icon's local path.
 */
package app.sogame.bridge;

import com.google.gson.JsonObject;

import app.sogame.download2.model.GameInfo;
import app.sogame.image.ImageLoader;

/**
 * Answers the game with the local file of a game's icon.
 */
public class GameIconCallback implements ImageLoader.Callback {
    public final UiInfoBridge bridge;
    public final GameInfo gameInfo;
    public final BridgeMessage message;

    public GameIconCallback(UiInfoBridge bridge, GameInfo gameInfo, BridgeMessage message) {
        this.bridge = bridge;
        this.gameInfo = gameInfo;
        this.message = message;
    }

    @Override
    public void onLoaded(String path) {
        JsonObject result = new JsonObject();
        result.addProperty("gameId", gameInfo.gameId);
        result.addProperty("path", path);
        message.callback.onResult(result.toString());
    }

    @Override
    public void onFailed(String error) {
        // A failure is answered as a load with an empty path, so the game gets the same shape
        // either way and the error text is dropped.
        onLoaded("");
    }
}
