/*
 * Relays a background work's progress and status changes to a page. Both callbacks ignore reports
 * for other work IDs, write the new value into the shared params object and send that same object
 * through the handler to the page callback. The constructor stamps the work ID into params, so
 * every relayed answer names its work.
 */
package app.webview.jsbridge;

import app.core.main.webview.model.params.BridgeEvent;
import app.main.core.postwork.WebTask;

/** Tells a page of the progress and state of the background work it registered for. */
public class HandlerTask implements WebTask {
    public final WebViewJsBridge bridge;
    public final String workId;
    public final BridgeEvent.Params params;
    public final JsBridgeHandler handler;
    public final String callback;

    public HandlerTask(WebViewJsBridge bridge, String workId, BridgeEvent.Params params, JsBridgeHandler handler, String callback) {
        this.bridge = bridge;
        this.workId = workId;
        this.params = params;
        this.handler = handler;
        this.callback = callback;
        // This writes into the caller's params object. Each later send reuses it, so an answer
        // carries the latest progress and status together.
        params.mWorkId = workId;
    }

    @Override
    public void onProgress(String workId, float progress) {
        // Reports about any other work ID are dropped here.
        if (this.workId.equals(workId)) {
            params.mProgress = progress;
            handler.sendResult(callback, params);
        }
    }

    @Override
    public void onStatusChanged(String workId, int status) {
        if (this.workId.equals(workId)) {
            params.mStatus = status;
            handler.sendResult(callback, params);
        }
    }
}
