/*
 * Checks that the page supplied an address, then passes the download request and this handler to
 * the bridge's download handling.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;
import app.core.main.webview.model.params.JsDownloadParams;

/** Answers the page's download call: starts, pauses, resumes or stops the page's download. */
public class DownloadFunction extends JsBridgeHandler<JsDownloadParams> {
    public final WebViewJsBridge bridge;

    public DownloadFunction(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsDownloadParams params) {
        JsDownloadParams args = params != null ? params : new JsDownloadParams();
        Activity activity = getActivity();
        // A null or empty address is refused with -1 and "no url" before the bridge sees the
        // request. After the hand-off, nothing more is sent from here.
        if (TextUtils.isEmpty(args.mUrl)) {
            sendResult(args.mCallback, new JsErrorResult(-1, "no url"));
            return;
        }
        bridge.handleDownloadAction(args, this);
    }
}
