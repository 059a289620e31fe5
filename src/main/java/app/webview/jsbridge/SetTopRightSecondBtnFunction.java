/*
 * Logs the page's setTopRightSecondBtn data as a custom client event and acknowledges the call.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;
import app.log.ClientLogger;

/** Answers the page's setTopRightSecondBtn call: records the page's report and acknowledges it. */
public class SetTopRightSecondBtnFunction extends JsBridgeHandler<JsCallbackParams> {
    /**
     * Unlike its neighbours, this handler takes no bridge, so it holds only what JsBridgeHandler
     * keeps.
     */
    public SetTopRightSecondBtnFunction(Activity activity, WebView webView) {
        super(activity, webView);
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        ClientLogger.logCustomEvent("setTopRightSecondBtn", String.valueOf(args.mData));
        sendResult(args.mCallback, new JsResult(1));
    }
}
