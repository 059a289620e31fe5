/*
 * Logs the page's setPageFollowRefer data as a custom client event and acknowledges the call.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;
import app.log.ClientLogger;

/** Answers the page's setPageFollowRefer call: records the page's report and acknowledges it. */
public class SetPageFollowReferHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;
    /**
     * This is the raw parameter string given at construction. It is kept alongside the parsed
     * params that onResult receives.
     */
    public final String rawParams;

    public SetPageFollowReferHandler(WebViewJsBridge bridge, Activity activity, WebView webView, String rawParams) {
        super(activity, webView);
        this.bridge = bridge;
        this.rawParams = rawParams;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // The event is built from the parsed mData, not from rawParams.
        ClientLogger.logCustomEvent("setPageFollowRefer", String.valueOf(args.mData));
        sendResult(args.mCallback, new JsResult(1));
    }
}
