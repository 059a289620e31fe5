package app.webview.jsbridge;

import android.app.Activity;
import android.webkit.WebView;

/** Answers the page's uploadVideoFromAlbum call: needs the camera and upload services, which are not available here. */
public class UploadVideoFromAlbumHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public UploadVideoFromAlbumHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        sendResult(args.mCallback, new JsErrorResult(-1, "the camera and upload services are not available here"));
    }
}
