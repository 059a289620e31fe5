/*
 * Dismisses the bridge's current dialog fragment, if one is set, and then acknowledges the page's
 * resetTopButtons call.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

/** Answers the page's resetTopButtons call: dismisses the page's runner dialog. */
public class ResetTopButtonsHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public ResetTopButtonsHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // The null check lets the call succeed when no dialog is set. The acknowledgement below is
        // sent in either case.
        if (bridge.dialogFragment != null) {
            bridge.dialogFragment.dismiss();
        }
        sendResult(args.mCallback, new JsResult(1));
    }
}
