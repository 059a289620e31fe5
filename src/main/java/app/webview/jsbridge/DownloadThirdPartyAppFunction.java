/*
 * Downloads the app the page names through the same bridge download handling as the plain download
 * call. It keeps the page's parameters as they came.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;
import app.core.main.webview.model.params.JsDownloadParams;

/** Answers the page's downloadThirdPartyAPP call: downloads the app the page names. */
public class DownloadThirdPartyAppFunction extends JsBridgeHandler<JsDownloadParams> {
    public final WebViewJsBridge bridge;
    public final String rawParams;

    public DownloadThirdPartyAppFunction(WebViewJsBridge bridge, Activity activity, WebView webView, String rawParams) {
        super(activity, webView);
        this.bridge = bridge;
        this.rawParams = rawParams;
    }

    @Override
    public void onResult(JsDownloadParams params) {
        JsDownloadParams args = params != null ? params : new JsDownloadParams();
        Activity activity = getActivity();
        // A null or empty address is answered with -1 and "no url", and the request stops there.
        if (TextUtils.isEmpty(args.mUrl)) {
            sendResult(args.mCallback, new JsErrorResult(-1, "no url"));
            return;
        }
        // Unlike the game download call, no extra tag is set on the parameters before the
        // hand-off, and no answer is sent from this handler afterwards.
        bridge.handleDownloadAction(args, this);
    }
}
