/*
 * Tests whether a class named by the page's identifier can be loaded and answers success with that
 * flag. A missing class is not an error.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

/** Answers the page's hasImportSdk call: answers whether the named SDK is in the app. */
public class HasImportSdkHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public HasImportSdkHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        boolean present;
        try {
            // forName also initialises the class when it finds it. A null identifier makes it
            // throw NullPointerException, which the RuntimeException branch turns into false.
            Class.forName(args.mIdentifier);
            present = true;
        } catch (ClassNotFoundException | RuntimeException e) {
            present = false;
        }
        sendResult(args.mCallback, new JsResult(1, present));
    }
}
