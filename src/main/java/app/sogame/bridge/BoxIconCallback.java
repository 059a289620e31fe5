/*
 * Image load callback that answers a bridge call with a JSON object holding the box icon's url and
 * the loaded file's local path.
 */
package app.sogame.bridge;

import com.google.gson.JsonObject;

import app.sogame.image.ImageLoader;
import app.sogame.playstation.model.GameIconInfo;

/**
 * Answers the game with the local file of the home box's icon.
 */
public class BoxIconCallback implements ImageLoader.Callback {
    public final UiInfoBridge bridge;
    public final BridgeMessage message;
    public final GameIconInfo iconInfo;

    public BoxIconCallback(UiInfoBridge bridge, BridgeMessage message, GameIconInfo iconInfo) {
        this.bridge = bridge;
        this.message = message;
        this.iconInfo = iconInfo;
    }

    @Override
    public void onLoaded(String path) {
        // The answer is a JSON string with the keys "iconUrl" and "path", sent to the message's
        // callback.
        JsonObject result = new JsonObject();
        result.addProperty("iconUrl", iconInfo.iconUrl);
        result.addProperty("path", path);
        message.callback.onResult(result.toString());
    }

    @Override
    public void onFailed(String error) {
        // A failure sends the same shape with an empty path, so it shows only as that empty path;
        // the error text is not passed on.
        JsonObject result = new JsonObject();
        result.addProperty("iconUrl", iconInfo.iconUrl);
        result.addProperty("path", "");
        message.callback.onResult(result.toString());
    }
}
