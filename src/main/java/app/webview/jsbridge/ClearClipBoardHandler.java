/*
 * Clears the system clipboard at the page's request and answers result 1.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

/** Answers the page's clearClipBoard call: empties the clipboard. */
public class ClearClipBoardHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public ClearClipBoardHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
        sendResult(args.mCallback, new JsResult(1));
    }
}
