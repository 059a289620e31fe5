package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Answers the page's shareH5Page call: shares the page's address through the share panel, as a share call does.
 * It extends JsBridgeHandler itself, whose parseArgs reads the argument's type from its direct subclass.
 */
public class ShareH5PageHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public ShareH5PageHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        new ShareHandler(bridge, getActivity(), webViewRef.get()).onResult(params);
    }
}
