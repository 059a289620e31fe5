/*
 * Finds the file downloaded for the page's address and exposes it through a content URI. It then
 * starts the package installer on that URI.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import androidx.core.content.FileProvider;
import app.core.main.webview.model.params.JsDownloadParams;
import com.yxcorp.download.DownloadManager;
import com.yxcorp.download.DownloadTask;
import java.io.File;

/** Answers the page's gameInstallApk call: installs the downloaded game. */
public class GameInstallApkFunction extends JsBridgeHandler<JsDownloadParams> {
    public final WebViewJsBridge bridge;

    public GameInstallApkFunction(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsDownloadParams params) {
        JsDownloadParams args = params != null ? params : new JsDownloadParams();
        Activity activity = getActivity();
        File apk = downloadedFile(args.mUrl);
        // The page gets -1 and "not downloaded" when no task, or no target path, is known for the
        // address.
        if (apk == null) {
            sendResult(args.mCallback, new JsErrorResult(-1, "not downloaded"));
            return;
        }
        // The authority is the package name plus ".fileprovider", and it must match a FileProvider
        // declared by the app. If it does not, getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
        // The APK MIME type routes the intent to the installer. The read grant lets the installer
        // open the content URI, which it could not reach otherwise.
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        // Result 1 means the installer was started, not that the game was installed.
        sendResult(args.mCallback, new JsResult(1));
    }


    /** The file the download of this address wrote, or null when there is none. */
    private static File downloadedFile(String url) {
        // A null id means the manager has no task for this address, so the lookup is skipped and
        // null is returned.
        Integer id = DownloadManager.getInstance().getTaskId(url);
        DownloadTask task = id == null ? null : DownloadManager.getInstance().getTask(id);
        return task == null || task.getTargetFilePath() == null ? null : new File(task.getTargetFilePath());
    }
}
