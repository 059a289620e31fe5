/*
 * Runnable that passes the mould id, the JSON array of video paths and the game callback to the
 * record bridge's publishVideoAsync, so that call can be posted to run later.
 */
package app.sogame.bridge;

import org.json.JSONArray;

import ztgame.engine.GameCallback;

/**
 * Publishes the game's recorded videos once their caption is fetched.
 */
public class PublishVideoAsyncTask implements Runnable {
    public final ZtGameVideoRecordBridge bridge;
    public final String mouldId;
    public final JSONArray path;
    public final GameCallback callback;

    public PublishVideoAsyncTask(ZtGameVideoRecordBridge bridge, String mouldId, JSONArray path, GameCallback callback) {
        this.bridge = bridge;
        this.mouldId = mouldId;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        bridge.publishVideoAsync(mouldId, path, callback);
    }
}
