/*
 * Reads the named package's versionName and answers success with it. An uninstalled package gives
 * an empty string, still under code 1.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.webkit.WebView;

/** Answers the page's installedAppVersion call: answers the named app's installed version, or an empty one. */
public class InstalledAppVersionHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public InstalledAppVersionHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        String version;
        try {
            // versionName can itself be null for an installed app that declares none. The data is
            // then null rather than empty, so the page should treat both as no version.
            version = activity.getPackageManager().getPackageInfo(args.mIdentifier, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        sendResult(args.mCallback, new JsResult(1, version));
    }
}
