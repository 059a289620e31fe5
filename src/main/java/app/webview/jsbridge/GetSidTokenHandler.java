/*
 * Answers with an error coded -1 when no user is signed in. Otherwise it answers success carrying
 * the current user's API service token, read from the shared current-user object.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;
import com.kwai.framework.model.user.QCurrentUser;

/** Answers the page's getSidToken call: answers the signed-in user's service token. */
public class GetSidTokenHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public GetSidTokenHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // Checking sign-in first gives a signed-out page an explicit error. The return keeps the
        // callback from receiving a second answer.
        if (!QCurrentUser.ME.isLogined()) {
            sendResult(args.mCallback, new JsErrorResult(-1, "not logged in"));
            return;
        }
        sendResult(args.mCallback, new JsResult(1, QCurrentUser.ME.getApiServiceToken()));
    }
}
