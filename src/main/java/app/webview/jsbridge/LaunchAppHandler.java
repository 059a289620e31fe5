/*
 * Prefers the launch intent of the package named by identifier and falls back to viewing the
 * page's url. It answers -1 when neither is usable or no activity handles the intent, and 1 once
 * an activity is started.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

/** Answers the page's launchApp call: opens the named app, or its address. */
public class LaunchAppHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public LaunchAppHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // An empty identifier skips the lookup. getLaunchIntentForPackage gives null for a package
        // without a launcher entry, which leads to the url fallback.
        Intent launch = TextUtils.isEmpty(args.mIdentifier) ? null : activity.getPackageManager().getLaunchIntentForPackage(args.mIdentifier);
        if (launch == null && TextUtils.isEmpty(args.mUrl)) {
            sendResult(args.mCallback, new JsErrorResult(-1, "no such app"));
            return;
        }
        try {
            // Uri.parse accepts any string, so a bad url only fails here when no activity can
            // handle it.
            activity.startActivity(launch != null ? launch : new Intent(Intent.ACTION_VIEW, Uri.parse(args.mUrl)));
        } catch (ActivityNotFoundException e) {
            sendResult(args.mCallback, new JsErrorResult(-1, "no such app"));
            return;
        }
        sendResult(args.mCallback, new JsResult(1));
    }
}
