package app.core.main.webview.jsbridge.functions;

import android.app.Activity;
import android.webkit.WebView;
import app.webview.jsbridge.JsBridgeHandler;
import app.webview.jsbridge.JsCallbackParams;
import app.webview.jsbridge.JsErrorResult;

/** Answers the page's selectImage call: needs the camera and upload services, which are not available here. */
public class SelectFunction extends JsBridgeHandler<JsCallbackParams> {
    public SelectFunction(Activity activity, WebView webView) {
        super(activity, webView);
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        sendResult(args.mCallback, new JsErrorResult(-1, "the camera and upload services are not available here"));
    }
}
