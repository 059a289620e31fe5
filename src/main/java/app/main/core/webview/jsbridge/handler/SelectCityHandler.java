/*
 * Handles the web page's selectCity bridge call. It logs the call's data as a custom event and
 * answers the page's callback with a result.
 */
package app.main.core.webview.jsbridge.handler;

import android.app.Activity;
import android.webkit.WebView;
import app.log.ClientLogger;
import app.webview.jsbridge.JsBridgeHandler;
import app.webview.jsbridge.JsCallbackParams;
import app.webview.jsbridge.JsResult;

/** Answers the page's selectCity call: records the page's report and acknowledges it. */
public class SelectCityHandler extends JsBridgeHandler<JsCallbackParams> {
    public SelectCityHandler(Activity activity, WebView webView) {
        super(activity, webView);
    }

    @Override
    public void onResult(JsCallbackParams params) {
        // A null call is still logged and answered, using empty params.
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        ClientLogger.logCustomEvent("selectCity", String.valueOf(args.mData));
        sendResult(args.mCallback, new JsResult(1));
    }
}
