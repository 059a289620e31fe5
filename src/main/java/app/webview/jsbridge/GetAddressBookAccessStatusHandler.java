/*
 * Checks at call time whether READ_CONTACTS is granted and sends that boolean as the data of a
 * success answer. The code is 1 whether or not the permission is held.
 */
package app.webview.jsbridge;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.webkit.WebView;

/** Answers the page's getAddressBookAccessStatus call: answers whether the app may read the contacts. */
public class GetAddressBookAccessStatusHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public GetAddressBookAccessStatusHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // checkSelfPermission only reads the current grant and never shows a prompt, so a denied
        // state stays denied.
        sendResult(args.mCallback, new JsResult(1, activity.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED));
    }
}
