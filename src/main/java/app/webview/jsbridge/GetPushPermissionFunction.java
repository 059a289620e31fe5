/*
 * Asks the system NotificationManager whether this app's notifications are enabled and sends that
 * flag as the data of a success answer.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.webkit.WebView;

/** Answers the page's getPushPermission call: answers whether the app may show notifications. */
public class GetPushPermissionFunction extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public GetPushPermissionFunction(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // The check reads the current setting without prompting, so the page gets false rather
        // than a request to the user.
        sendResult(args.mCallback, new JsResult(1, ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled()));
    }
}
