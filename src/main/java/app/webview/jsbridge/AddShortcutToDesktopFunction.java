/*
 * Handles the page's addShortcutToDesktop bridge call by logging the call's data as a custom event
 * and replying to its callback with JsResult(1); it places no shortcut itself.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;
import app.log.ClientLogger;

/** Answers the page's addShortcutToDesktop call: records the page's report and acknowledges it. */
public class AddShortcutToDesktopFunction extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public AddShortcutToDesktopFunction(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        // Missing params become empty ones, so the log and the reply still run.
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        ClientLogger.logCustomEvent("addShortcutToDesktop", String.valueOf(args.mData));
        sendResult(args.mCallback, new JsResult(1));
    }
}
