/*
 * Copies the page's share token text to the system clipboard as a plain-text clip labelled
 * "share_token", then acknowledges the call. The label differs from the one the plain clipboard
 * handler uses.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

/** Answers the page's setShareTokenToClipBoard call: puts the page's share token on the clipboard. */
public class SetShareTokenToClipBoardHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;
    /**
     * This is the raw parameter string given at construction. The clip itself is built from the
     * parsed mText.
     */
    public final String rawParams;

    public SetShareTokenToClipBoardHandler(WebViewJsBridge bridge, Activity activity, WebView webView, String rawParams) {
        super(activity, webView);
        this.bridge = bridge;
        this.rawParams = rawParams;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("share_token", args.mText));
        // This runs only after setPrimaryClip returns, so if the copy throws, no acknowledgement
        // is sent.
        sendResult(args.mCallback, new JsResult(1));
    }
}
