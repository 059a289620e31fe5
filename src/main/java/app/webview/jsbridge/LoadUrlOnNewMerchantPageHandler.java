package app.webview.jsbridge;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;
import com.yxcorp.gifshow.webview.KwaiWebViewActivity;

/** Answers the page's loadUrlOnNewMerchantPage call: opens the shop's address in a new web page. */
public class LoadUrlOnNewMerchantPageHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public LoadUrlOnNewMerchantPageHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        if (TextUtils.isEmpty(args.mUrl)) {
            sendResult(args.mCallback, new JsErrorResult(-1, "no url"));
            return;
        }
        KwaiWebViewActivity.start(activity, args.mUrl);
        sendResult(args.mCallback, new JsResult(1));
    }
}
