/*
 * Shows the page's text in a short toast and acknowledges the call.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.Toast;

/** Answers the page's showToast call: shows the page's text in a toast. */
public class ShowToastHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public ShowToastHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // The answer below is sent right after show returns, not when the toast disappears.
        Toast.makeText(activity, args.mText, Toast.LENGTH_SHORT).show();
        sendResult(args.mCallback, new JsResult(1));
    }
}
