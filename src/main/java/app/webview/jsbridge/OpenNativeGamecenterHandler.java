package app.webview.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/** Answers the page's openNativeGamecenter call: opens the game center. */
public class OpenNativeGamecenterHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public OpenNativeGamecenterHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://gamecenter")));
        sendResult(args.mCallback, new JsResult(1));
    }
}
