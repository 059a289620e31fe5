/*
 * Follows the user whose id the page passes and answers the page's callback with success or the
 * failure's message.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import app.follow.FollowRequest;
import app.reco.tag.follow.ActionDispatcher;

/** Answers the page's requestFollowUser call: follows the user the page names, then tells the page. */
public class RequestFollowUserHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public RequestFollowUserHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // Without a user id or a live activity, the page gets error -1 at once and nothing is
        // dispatched.
        if (TextUtils.isEmpty(args.mUserId) || activity == null) {
            sendResult(args.mCallback, new JsErrorResult(-1, "no user to follow"));
            return;
        }
        // The hosting activity's simple class name goes into the request beside the user id.
        FollowRequest.Builder builder = new FollowRequest.Builder(args.mUserId, activity.getClass().getSimpleName());
        // The success callback replies JsResult(1); the error callback replies -1 with the error's
        // message, written as "null" when it has none.
        ActionDispatcher.dispatch(builder.build(), user -> sendResult(args.mCallback, new JsResult(1)),
                error -> sendResult(args.mCallback, new JsErrorResult(-1, String.valueOf(error.getMessage()))), null);
    }
}
