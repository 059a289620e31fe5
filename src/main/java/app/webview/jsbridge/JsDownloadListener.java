/*
 * Turns download callbacks into answers for the page's callback. Each stage sends a new Result
 * with a stage name, a percent, code 1 and an optional message. Errors are not answered here but
 * passed to the bridge's reportDownloadFailure.
 */
package app.webview.jsbridge;

import com.yxcorp.download.DownloadTask;

import app.core.download.DownloadListener;
import app.core.main.webview.model.params.JsDownloadParams;

/** Tells the page of its download's progress, end, pause, cancel or failure. */
public class JsDownloadListener extends DownloadListener {
    public final WebViewJsBridge bridge;
    public final JsBridgeHandler handler;
    public final JsDownloadParams params;

    public JsDownloadListener(WebViewJsBridge bridge, JsBridgeHandler handler, JsDownloadParams params) {
        this.bridge = bridge;
        this.handler = handler;
        this.params = params;
    }

    private void answer(String stage, int percent, int result, String msg) {
        JsDownloadParams.Result answer = new JsDownloadParams.Result();
        answer.mStage = stage;
        answer.mPercent = percent;
        answer.mResult = result;
        answer.mMsg = msg;
        // A new Result is built per call, so answers never share state.
        handler.sendResult(params.mCallback, answer);
    }

    @Override
    public void progress(DownloadTask task, long soFarBytes, long totalBytes) {
        // The percent uses integer math, so 512 of 2048 bytes gives 25. Multiplying before
        // dividing keeps precision, and a zero or unknown total reports 0 instead of dividing by
        // zero.
        answer("progress", totalBytes > 0 ? (int) (soFarBytes * 100 / totalBytes) : 0, 1, null);
    }

    @Override
    public void completed(DownloadTask task) {
        // On finish the message carries the downloaded file's path.
        answer("finish", 100, 1, task.getTargetFilePath());
    }

    @Override
    public void paused(DownloadTask task) {
        answer("pause", 0, 1, null);
    }

    @Override
    public void canceled(DownloadTask task) {
        answer("cancel", 0, 1, null);
    }

    @Override
    public void error(DownloadTask task, Throwable error) {
        // String.valueOf passes a null error message on as the text null.
        bridge.reportDownloadFailure(handler, params, String.valueOf(error.getMessage()));
    }
}
