/*
 * Copies the page's text to the system clipboard as a plain-text clip labelled "text", and then
 * acknowledges the call.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

/** Answers the page's setClipBoard call: puts the page's text on the clipboard. */
public class SetClipBoardHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public SetClipBoardHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text", args.mText));
        // The acknowledgement is reached only after setPrimaryClip returns. If the clipboard
        // lookup or the copy throws, the page gets no answer.
        sendResult(args.mCallback, new JsResult(1));
    }
}
