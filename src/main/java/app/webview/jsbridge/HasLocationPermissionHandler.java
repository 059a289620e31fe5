/*
 * Checks at call time whether fine location is granted and sends the boolean under success code 1.
 */
package app.webview.jsbridge;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.webkit.WebView;

/** Answers the page's hasLocationPermission call: answers whether the app may read the location. */
public class HasLocationPermissionHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public HasLocationPermissionHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // Only fine location is checked, so an app granted just approximate location answers
        // false.
        sendResult(args.mCallback, new JsResult(1, activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED));
    }
}
