/*
 * Sends the promotion payment to the bridge's payment web view with the page's callback and
 * address.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

/** Answers the page's fansTopPay call: pays for the promotion. */
public class FansTopPayFunction extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public FansTopPayFunction(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // A full-screen view is asked for only when the type equals "fullscreen". Nothing is
        // answered from this handler.
        bridge.startPayWebView(this, args.mCallback, args.mUrl, "fullscreen".equals(args.mType));
    }
}
