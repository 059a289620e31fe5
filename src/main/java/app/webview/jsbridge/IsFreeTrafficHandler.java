/*
 * Reads the active network from ConnectivityManager and answers success with true only when a
 * network is up and not metered.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

/** Answers the page's isFreeTraffic call: answers whether the phone is on free (not metered) traffic. */
public class IsFreeTrafficHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public IsFreeTrafficHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the answer is false, not an error. The null check comes first so
        // that state is never reported as free. Both values are read now, not tracked.
        sendResult(args.mCallback, new JsResult(1, connectivity.getActiveNetworkInfo() != null && !connectivity.isActiveNetworkMetered()));
    }
}
