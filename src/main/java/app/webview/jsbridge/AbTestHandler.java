/*
 * Answers a page's A/B test query with the remote boolean named by the call's identifier, sent
 * back to the call's callback in a JsResult with 1.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;
import app.config.RemoteConfig;

/** Answers the page's getABTest call: answers the server's switch the page names. */
public class AbTestHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public AbTestHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        // Missing params become empty ones, so the lookup and reply still run.
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        sendResult(args.mCallback, new JsResult(1, RemoteConfig.getBoolean(args.mIdentifier)));
    }
}
