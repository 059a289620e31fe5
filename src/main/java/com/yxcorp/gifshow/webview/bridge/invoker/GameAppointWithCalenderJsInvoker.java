/*
 * Answers the page's getAppointStatus bridge call. It logs a custom event with the page's data and
 * replies on the page's callback with a JsResult of 1.
 */
package com.yxcorp.gifshow.webview.bridge.invoker;

import android.app.Activity;
import android.webkit.WebView;
import app.log.ClientLogger;
import app.webview.jsbridge.JsBridgeHandler;
import app.webview.jsbridge.JsCallbackParams;
import app.webview.jsbridge.JsResult;

/** Answers the page's getAppointStatus call: records the page's report and acknowledges it. */
public class GameAppointWithCalenderJsInvoker extends JsBridgeHandler<JsCallbackParams> {
    public GameAppointWithCalenderJsInvoker(Activity activity, WebView webView) {
        super(activity, webView);
    }

    @Override
    public void onResult(JsCallbackParams params) {
        // A null argument is replaced by an empty one so its fields can still be read.
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // String.valueOf turns null data into the text "null".
        ClientLogger.logCustomEvent("getAppointStatus", String.valueOf(args.mData));
        sendResult(args.mCallback, new JsResult(1));
    }
}
