package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

/** Answers the page's on call: listens to the app's event with the page's function. */
public class OnHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public OnHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        bridge.bridgeHost.on(args.mType, args.mCallback);
        sendResult(args.mCallback, new JsResult(1));
    }
}
