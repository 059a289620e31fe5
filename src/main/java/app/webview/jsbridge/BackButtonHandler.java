/*
 * Lets the page take over the back key. When the host activity is the required type and the page
 * named a callback, an interceptor is registered with that activity. Each back press the
 * interceptor receives answers the page.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;
import com.yxcorp.gifshow.activity.GifshowActivity;

/** Answers the page's setPhysicalBackButton call: hands the back key to the page's function until the page closes. */
public class BackButtonHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public BackButtonHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // Both conditions are needed: the interceptor can only be registered on that activity
        // type, and the interceptor does nothing but call the page back. Otherwise the call fails
        // with -1 at once.
        if (!(activity instanceof GifshowActivity) || TextUtils.isEmpty(args.mCallback)) {
            sendResult(args.mCallback, new JsErrorResult(-1, "no page"));
            return;
        }
        ((GifshowActivity) activity).addBackPressInterceptor(() -> {
            sendResult(args.mCallback, new JsResult(1));
            return true;
        });
    }
}
