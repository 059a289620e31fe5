/*
 * Answers just like the display mode call: the bridge manager's current display mode, or null when
 * there is none, always under code 1.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

/** Answers the page's getWebViewDisplayType call: answers how the web page is shown. */
public class GetWebViewDisplayTypeHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public GetWebViewDisplayTypeHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // The same getDisplayMode value is read here, so the two calls always agree.
        sendResult(args.mCallback, new JsResult(1, bridge.displayModeManager != null ? bridge.displayModeManager.getDisplayMode() : null));
    }
}
