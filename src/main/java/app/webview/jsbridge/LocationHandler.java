package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;
import app.player.config.PlayerConfig;
import app.service.config.ProcessorConfig;

/** Answers the page's getLocation call: answers the device's location (latitude, longitude, city), or fails when it has none. */
public class LocationHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public LocationHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        PlayerConfig location = ProcessorConfig.getInstance().locate();
        if (location == null) {
            sendResult(args.mCallback, new JsErrorResult(-1, "no location"));
            return;
        }
        sendResult(args.mCallback, new JsResult(1, location));
    }
}
