/*
 * Sets the hosting activity's title to the title the page sent, then answers the page's callback
 * with result code 1.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

/** Answers the page's setPageTitle call: shows the page's title on the screen. */
public class TitleHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public TitleHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // The title is applied before the answer is sent, so the page hears back only after the
        // screen is updated.
        activity.setTitle(args.mTitle);
        sendResult(args.mCallback, new JsResult(1));
    }
}
