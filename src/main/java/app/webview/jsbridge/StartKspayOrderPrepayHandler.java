/*
 * Hands the page's order prepay request to the bridge's pay web view, passing this handler, the
 * callback name and the page's address.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

/** Answers the page's startKspayOrderPrepay call: prepays the order. */
public class StartKspayOrderPrepayHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public StartKspayOrderPrepayHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // "fullscreen".equals keeps a null mType from throwing and treats it as not fullscreen. No
        // answer is sent from this handler.
        bridge.startPayWebView(this, args.mCallback, args.mUrl, "fullscreen".equals(args.mType));
    }
}
