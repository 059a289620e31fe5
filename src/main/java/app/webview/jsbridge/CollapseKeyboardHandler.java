/*
 * Hides the soft keyboard for the window that holds the bridge's web view, then answers result 1.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

/** Answers the page's collapseKeyboard call: hides the keyboard. */
public class CollapseKeyboardHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public CollapseKeyboardHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // The reference's get can return null. In that case there is no window token to hide by,
        // so the hide step is skipped but the page is still answered.
        WebView webView = webViewRef.get();
        if (webView != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(webView.getWindowToken(), 0);
        }
        sendResult(args.mCallback, new JsResult(1));
    }
}
