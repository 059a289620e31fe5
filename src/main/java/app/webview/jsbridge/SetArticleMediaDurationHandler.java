/*
 * Logs the page's setArticleMediaDuration data as a custom client event and acknowledges the call.
 * No duration is parsed or stored here.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;
import app.log.ClientLogger;

/** Answers the page's setArticleMediaDuration call: records the page's report and acknowledges it. */
public class SetArticleMediaDurationHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public SetArticleMediaDurationHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // The page's data reaches only the log, converted to text with String.valueOf, and the
        // answer carries no data back.
        ClientLogger.logCustomEvent("setArticleMediaDuration", String.valueOf(args.mData));
        sendResult(args.mCallback, new JsResult(1));
    }
}
