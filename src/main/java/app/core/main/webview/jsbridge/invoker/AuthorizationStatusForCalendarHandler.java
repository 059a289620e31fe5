/*
 * Answers a page's query about whether the calendar may be written. It checks the app's
 * WRITE_CALENDAR permission and sends the result to the callback the page named.
 */
package app.core.main.webview.jsbridge.invoker;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import app.webview.jsbridge.JsBridgeHandler;
import app.webview.jsbridge.JsCallbackParams;
import app.webview.jsbridge.JsResult;

/** Answers the page's authorizationStatusForCalendar call: answers whether the app may write the calendar. */
public class AuthorizationStatusForCalendarHandler extends JsBridgeHandler<JsCallbackParams> {
    public AuthorizationStatusForCalendarHandler(Activity activity, WebView webView) {
        super(activity, webView);
    }

    @Override
    public void onResult(JsCallbackParams params) {
        // Null params are replaced with an empty object, so reading the callback below does not
        // throw.
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // The answer always carries result code 1. Its value is true only when the permission is
        // granted.
        sendResult(args.mCallback, new JsResult(1, activity.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED));
    }
}
