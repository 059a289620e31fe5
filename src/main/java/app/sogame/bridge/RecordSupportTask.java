/*
 * Runnable that answers a bridge call with a params object whose "support" key holds whether the
 * recording manager supports recording.
 */
package app.sogame.bridge;

import app.core.feature.gamecenter.minigame.record.RecordingManager;
import app.post.ParamsBuilder;

/**
 * Answers whether the game's screen can be recorded here.
 */
public class RecordSupportTask implements Runnable {
    public final ZtGameVideoRecordBridge bridge;
    public final BridgeMessage message;

    public RecordSupportTask(ZtGameVideoRecordBridge bridge, BridgeMessage message) {
        this.bridge = bridge;
        this.message = message;
    }

    @Override
    public void run() {
        ParamsBuilder result = new ParamsBuilder();
        result.values.put("support", RecordingManager.Holder.INSTANCE.isSupported());
        // A call sent without a callback gets no answer, though the support check still runs.
        if (message.callback != null) {
            message.callback.onResult(result.build());
        }
    }
}
