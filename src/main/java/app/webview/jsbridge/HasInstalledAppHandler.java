/*
 * Asks the package manager for the named package's info and answers success with true when it
 * exists, false otherwise.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.webkit.WebView;

/** Answers the page's hasInstalledApp call: answers whether the named app is installed. */
public class HasInstalledAppHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public HasInstalledAppHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        boolean installed;
        try {
            // Only whether an exception is thrown decides the answer; the returned info is
            // discarded. On Android 11 and later, package visibility rules can make an installed
            // app look absent unless the manifest declares it.
            activity.getPackageManager().getPackageInfo(args.mIdentifier, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        sendResult(args.mCallback, new JsResult(1, installed));
    }
}
