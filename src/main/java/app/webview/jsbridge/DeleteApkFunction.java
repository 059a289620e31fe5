/*
 * Looks up the download task the manager holds for the page's address and deletes the file that
 * task wrote. The page gets 1 on success and -1 otherwise.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;
import app.core.main.webview.model.params.JsDownloadParams;
import com.yxcorp.download.DownloadManager;
import com.yxcorp.download.DownloadTask;
import java.io.File;

/** Answers the page's deleteApk call: deletes the downloaded app's file. */
public class DeleteApkFunction extends JsBridgeHandler<JsDownloadParams> {
    public final WebViewJsBridge bridge;
    public final String rawParams;

    public DeleteApkFunction(WebViewJsBridge bridge, Activity activity, WebView webView, String rawParams) {
        super(activity, webView);
        this.bridge = bridge;
        this.rawParams = rawParams;
    }

    @Override
    public void onResult(JsDownloadParams params) {
        JsDownloadParams args = params != null ? params : new JsDownloadParams();
        Activity activity = getActivity();
        File apk = downloadedFile(args.mUrl);
        // -1 covers an unknown address, a task without a target path, and a failed delete.
        // Short-circuiting means delete is tried only on a file that was found.
        sendResult(args.mCallback, new JsResult(apk != null && apk.delete() ? 1 : -1));
    }


    /** The file the download of this address wrote, or null when there is none. */
    private static File downloadedFile(String url) {
        // getTaskId yields a boxed Integer, so null means no task is known for this address. That
        // case is checked before the task is fetched.
        Integer id = DownloadManager.getInstance().getTaskId(url);
        DownloadTask task = id == null ? null : DownloadManager.getInstance().getTask(id);
        return task == null || task.getTargetFilePath() == null ? null : new File(task.getTargetFilePath());
    }
}
