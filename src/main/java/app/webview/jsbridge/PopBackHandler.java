package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

/** Answers the page's popBack call: goes back a page in the web view, or closes it at its first page. */
public class PopBackHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public PopBackHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        WebView webView = webViewRef.get();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            activity.finish();
        }
        sendResult(args.mCallback, new JsResult(1));
    }
}
