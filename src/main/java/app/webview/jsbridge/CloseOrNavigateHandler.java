/*
 * Decides by the page's address. With none, the host activity finishes; with one, the address
 * opens in a new web view activity and the page gets result 1.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;
import com.yxcorp.gifshow.webview.KwaiWebViewActivity;

/** Answers its bridge call: closes the page, or opens the address it is given instead. */
public class CloseOrNavigateHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public CloseOrNavigateHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // TextUtils.isEmpty treats null and "" alike, so both close the page. This branch returns
        // before any answer is sent.
        if (TextUtils.isEmpty(args.mUrl)) {
            activity.finish();
            return;
        }
        // The current page is not finished here, so it stays beneath the newly opened one.
        KwaiWebViewActivity.start(activity, args.mUrl);
        sendResult(args.mCallback, new JsResult(1));
    }
}
