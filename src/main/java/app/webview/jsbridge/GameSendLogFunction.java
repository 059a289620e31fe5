/*
 * Logs the call's data field as a custom event named gameSendLog, then answers success with no
 * data. A missing params object is swapped for an empty one, so the callback name is read as null
 * instead of throwing.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;
import app.log.ClientLogger;

/** Answers the page's gameSendLog call: records the page's report and acknowledges it. */
public class GameSendLogFunction extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;
    public final String rawParams;

    public GameSendLogFunction(WebViewJsBridge bridge, Activity activity, WebView webView, String rawParams) {
        super(activity, webView);
        this.bridge = bridge;
        this.rawParams = rawParams;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // String.valueOf turns an absent data field into the text null, so logging never throws
        // here.
        ClientLogger.logCustomEvent("gameSendLog", String.valueOf(args.mData));
        sendResult(args.mCallback, new JsResult(1));
    }
}
