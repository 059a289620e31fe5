/*
 * Checks the page's address, tags the parameters as a game download, and hands them to the
 * bridge's download handling.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;
import app.core.main.webview.model.params.JsDownloadParams;

/** Answers the page's gameDownload call: starts, pauses, resumes or stops the game's download. */
public class GameDownloadFunction extends JsBridgeHandler<JsDownloadParams> {
    public final WebViewJsBridge bridge;

    public GameDownloadFunction(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsDownloadParams params) {
        JsDownloadParams args = params != null ? params : new JsDownloadParams();
        Activity activity = getActivity();
        // A null or empty address is answered with -1 and "no url" before anything is tagged or
        // handed on.
        if (TextUtils.isEmpty(args.mUrl)) {
            sendResult(args.mCallback, new JsErrorResult(-1, "no url"));
            return;
        }
        // The tag overwrites any extra info the page sent, so the bridge always sees "game" for
        // this call.
        args.mExtraInfo = "game";
        bridge.handleDownloadAction(args, this);
    }
}
