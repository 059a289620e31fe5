/*
 * Asks the ProcessorConfig singleton for a fresh location on the call's thread and sends the page
 * either that location with code 1 or an error with code -1.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;
import app.player.config.PlayerConfig;
import app.service.config.ProcessorConfig;

/** Answers the page's syncLocation call: locates the device again and answers its location. */
public class SyncFunction extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public SyncFunction(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // locate() runs synchronously, so the answer waits until it returns.
        PlayerConfig location = ProcessorConfig.getInstance().locate();
        // A null location gets a -1 error, and the return keeps the page from getting a second
        // answer.
        if (location == null) {
            sendResult(args.mCallback, new JsErrorResult(-1, "no location"));
            return;
        }
        // The location object is the result's payload beside code 1.
        sendResult(args.mCallback, new JsResult(1, location));
    }
}
