/*
 * Builds a map of the app's own package name and version name from the package manager, then sends
 * it as the data of a success answer.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import java.util.HashMap;
import java.util.Map;

/** Answers the page's getAppEnvironment call: answers the app's package and version. */
public class GetAppEnvironmentFunction extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public GetAppEnvironmentFunction(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        Map<String, Object> info = new HashMap<>();
        info.put("packageName", activity.getPackageName());
        // If the lookup of its own package fails, the map is still sent with only packageName. The
        // page must therefore treat appVersion as optional.
        try {
            info.put("appVersion", activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        sendResult(args.mCallback, new JsResult(1, info));
    }
}
