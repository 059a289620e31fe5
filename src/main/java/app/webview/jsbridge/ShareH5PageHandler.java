package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

/** Answers the page's shareH5Page call: shares the page's address through the share panel, as a share call does. */
public class ShareH5PageHandler extends ShareHandler {

    public ShareH5PageHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(bridge, activity, webView);
    }
}
