package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;
import com.kwai.framework.model.user.QCurrentUser;

/** Answers the page's logout call: signs the current user out. */
public class LogoutHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public LogoutHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        QCurrentUser.ME.logout();
        sendResult(args.mCallback, new JsResult(1));
    }
}
