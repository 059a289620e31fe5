package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;
import com.kwai.framework.model.user.QCurrentUser;

/** Answers the page's login call: answers whether someone is signed in. */
public class LoginHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public LoginHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        sendResult(args.mCallback, new JsResult(1, QCurrentUser.ME.isLogined()));
    }
}
