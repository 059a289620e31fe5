/*
 * Forwards the page's type to the bridge's display mode manager, when the bridge has one, and
 * answers result 1.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

/** Answers the page's changeWebViewDisplayMode call: changes how the web page is shown. */
public class ChangeWebViewDisplayModeHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public ChangeWebViewDisplayModeHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // With no manager the display mode is left as it was, yet the page still gets result 1.
        // That result therefore does not prove that the mode changed.
        if (bridge.displayModeManager != null) {
            bridge.displayModeManager.setDisplayMode(args.mType);
        }
        sendResult(args.mCallback, new JsResult(1));
    }
}
