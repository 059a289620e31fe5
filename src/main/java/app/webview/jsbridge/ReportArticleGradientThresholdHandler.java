/*
 * Records the page's reportArticleGradientThreshold payload as a custom event under that same name
 * and acknowledges the call with JsResult(1).
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;
import app.log.ClientLogger;

/** Answers the page's reportArticleGradientThreshold call: records the page's report and acknowledges it. */
public class ReportArticleGradientThresholdHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public ReportArticleGradientThresholdHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // The event is logged before the reply, so the record exists even if the page never
        // handles the callback; a null payload is logged as "null".
        ClientLogger.logCustomEvent("reportArticleGradientThreshold", String.valueOf(args.mData));
        sendResult(args.mCallback, new JsResult(1));
    }
}
