/*
 * Asks the user for the coarse location permission when the page calls
 * requestLocationAuthorization, and answers the page's callback with whether it was granted. The
 * answer is sent from the subscriber, once the permission stream emits, rather than from onResult
 * directly.
 */
package app.webview.jsbridge;

import android.Manifest;
import android.app.Activity;
import android.webkit.WebView;
import app.post.PermissionHelper;
import io.reactivex.internal.functions.Functions;

/** Answers the page's requestLocationAuthorization call: asks for the location permission and answers whether it is granted. */
public class RequestLocationAuthorizationHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public RequestLocationAuthorizationHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        // A null params object is replaced by a fresh one, so reading mCallback inside the
        // subscriber never dereferences null.
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // Only ACCESS_COARSE_LOCATION is requested. If the stream fails, Functions.ERROR_CONSUMER
        // passes the error to RxJavaPlugins.onError and the page gets no answer.
        PermissionHelper.requestPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(permission -> sendResult(args.mCallback, new JsResult(1, permission.granted)), Functions.ERROR_CONSUMER);
    }
}
