/*
 * Runnable that passes the publish info, the JSON array of video paths and the game callback to
 * the record bridge's publishVideo, so that call can be posted as a task and run later.
 */
package app.sogame.bridge;

import org.json.JSONArray;

import app.base.main.gamecenter.sogame.game.model.PublishInfo;
import ztgame.engine.GameCallback;

/**
 * Opens the publish page for the game's recorded videos.
 */
public class PublishVideoTask implements Runnable {
    public final ZtGameVideoRecordBridge bridge;
    public final PublishInfo publishInfo;
    public final JSONArray path;
    public final GameCallback callback;

    public PublishVideoTask(ZtGameVideoRecordBridge bridge, PublishInfo publishInfo, JSONArray path, GameCallback callback) {
        this.bridge = bridge;
        this.publishInfo = publishInfo;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        bridge.publishVideo(publishInfo, path, callback);
    }
}
