/*
 * Hands the page's gateway withdraw request to the bridge's pay web view, passing this handler,
 * the callback name and the address.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

/** Answers the page's startGatewayWithdraw call: withdraws. */
public class StartGatewayWithdrawHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public StartGatewayWithdrawHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // The flag is true only for an mType of exactly "fullscreen", and null counts as false. No
        // sendResult call is made here.
        bridge.startPayWebView(this, args.mCallback, args.mUrl, "fullscreen".equals(args.mType));
    }
}
