package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

/** Answers the page's startAuthActivity call: needs the account and social services, which are not available here. */
public class StartAuthActivityHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public StartAuthActivityHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        sendResult(args.mCallback, new JsErrorResult(-1, "the account service is not available here"));
    }
}
