/*
 * Reports the progress of the game download the manager holds for the page's address, as a stage,
 * a percentage and a result code.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;
import app.core.main.webview.model.params.JsDownloadParams;
import com.yxcorp.download.DownloadManager;
import com.yxcorp.download.DownloadTask;

/** Answers the page's gameDownloadProgress call: answers the game download's progress. */
public class GameDownloadProgressFunction extends JsBridgeHandler<JsDownloadParams> {
    public final WebViewJsBridge bridge;

    public GameDownloadProgressFunction(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsDownloadParams params) {
        JsDownloadParams args = params != null ? params : new JsDownloadParams();
        Activity activity = getActivity();
        // A null id means no download is known for this address, so the task is not looked up.
        Integer id = DownloadManager.getInstance().getTaskId(args.mUrl);
        DownloadTask task = id == null ? null : DownloadManager.getInstance().getTask(id);
        JsDownloadParams.Result progress = new JsDownloadParams.Result();
        if (task == null) {
            // With no task, the stage is "none" and the result is -1, and the percentage stays at
            // its default.
            progress.mStage = "none";
            progress.mResult = -1;
        } else {
            // "finish" is reported only for COMPLETED. Paused, failed or running tasks all show as
            // "progress".
            progress.mStage = task.getStatus() == DownloadTask.COMPLETED ? "finish" : "progress";
            // The multiplication is done in long and the division truncates. For example, 1 of 3
            // bytes gives 33, and 2 of 3 gives 66. A total of zero or less gives 0 instead of
            // dividing by zero.
            progress.mPercent = task.getLargeFileTotalBytes() > 0 ? (int) (task.getLargeFileSoFarBytes() * 100 / task.getLargeFileTotalBytes()) : 0;
            progress.mResult = 1;
        }
        sendResult(args.mCallback, progress);
    }
}
