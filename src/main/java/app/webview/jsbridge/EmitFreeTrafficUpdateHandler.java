package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

/** Answers the page's emitFreeTrafficUpdate call: tells the page's listeners that the free traffic state changed. */
public class EmitFreeTrafficUpdateHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public EmitFreeTrafficUpdateHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        bridge.bridgeHost.emit("freeTrafficUpdate", args.mData);
        sendResult(args.mCallback, new JsResult(1));
    }
}
