/*
 * Gathers the maker, model and Android release from Build, plus the screen size from the
 * activity's display metrics. It answers them as a map with result 1.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.os.Build;
import android.webkit.WebView;
import java.util.HashMap;
import java.util.Map;

/** Answers the page's getDeviceInfo call: answers the device's maker, model, system version and screen size. */
public class DeviceInfoHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public DeviceInfoHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // A HashMap keeps no key order, so the page has to read the fields by name.
        Map<String, Object> info = new HashMap<>();
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("model", Build.MODEL);
        info.put("systemVersion", Build.VERSION.RELEASE);
        // Width and height are pixels taken from the current display metrics, so they follow the
        // orientation. For example, a screen reporting 1080 by 2400 in portrait reports 2400 by
        // 1080 in landscape.
        info.put("screenWidth", activity.getResources().getDisplayMetrics().widthPixels);
        info.put("screenHeight", activity.getResources().getDisplayMetrics().heightPixels);
        sendResult(args.mCallback, new JsResult(1, info));
    }
}
