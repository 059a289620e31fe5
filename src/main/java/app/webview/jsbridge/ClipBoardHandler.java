/*
 * Reads the first clipboard item as text and sends it to the page with result 1.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;

/** Answers the page's getClipBoard call: answers the clipboard's text. */
public class ClipBoardHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public ClipBoardHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        ClipData clip = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // An empty string covers each case with no text: no clip, a clip with no items, or a first
        // item whose getText is null, such as one holding only a URI or intent. Other CharSequence
        // kinds are flattened by String.valueOf.
        sendResult(args.mCallback, new JsResult(1, clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null ? String.valueOf(clip.getItemAt(0).getText()) : ""));
    }
}
