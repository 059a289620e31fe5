package app.webview.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/** Answers the page's openRelationView call: opens the user's profile. */
public class OpenRelationViewHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public OpenRelationViewHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://profile/" + args.mUserId)));
        sendResult(args.mCallback, new JsResult(1));
    }
}
