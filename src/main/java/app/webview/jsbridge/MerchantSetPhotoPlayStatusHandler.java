package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;
import app.log.ClientLogger;

/** Answers the page's merchantSetPhotoPlayStatus call: records the page's report and acknowledges it. */
public class MerchantSetPhotoPlayStatusHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;
    public final String rawParams;

    public MerchantSetPhotoPlayStatusHandler(WebViewJsBridge bridge, Activity activity, WebView webView, String rawParams) {
        super(activity, webView);
        this.bridge = bridge;
        this.rawParams = rawParams;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        ClientLogger.logCustomEvent("merchantSetPhotoPlayStatus", String.valueOf(args.mData));
        sendResult(args.mCallback, new JsResult(1));
    }
}
