package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;
import app.log.ClientLogger;

/**
 * Answers the page calls that run through logBridgeCallTime (selectMixMediasAndUpload and the others
 * that have no handler of their own): records the page's report and acknowledges it.
 */
public class TimedBridgeHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public TimedBridgeHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        ClientLogger.logCustomEvent("jsbridge_page_report", String.valueOf(args.mData));
        sendResult(args.mCallback, new JsResult(1));
    }
}
