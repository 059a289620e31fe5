/*
 * Finishes the host activity, then answers the page with result 1.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

/** Answers the page's closeGameDetail call: closes the game's page. */
public class CloseGameDetailHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public CloseGameDetailHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // finish only schedules the activity's end, so the answer sent right after can still reach
        // the web view.
        activity.finish();
        sendResult(args.mCallback, new JsResult(1));
    }
}
