/*
 * Reads the night bits of the activity's current resource configuration. It answers success with
 * true only when they say night mode is on.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.content.res.Configuration;
import android.webkit.WebView;

/** Answers the page's getDarkMode call: answers whether the app shows its dark theme. */
public class GetDarkModeFunction extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public GetDarkModeFunction(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // The mask drops the UI-type bits that share uiMode. An undefined night setting compares
        // unequal, so it also yields false.
        sendResult(args.mCallback, new JsResult(1, (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES));
    }
}
