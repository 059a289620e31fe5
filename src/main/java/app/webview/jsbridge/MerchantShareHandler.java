package app.webview.jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

/** Answers the page's merchantShare call: shares the shop's address. */
public class MerchantShareHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public MerchantShareHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, args.mTitle)
                .putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(args.mUrl) ? args.mText : args.mUrl);
        activity.startActivity(Intent.createChooser(send, args.mTitle));
        sendResult(args.mCallback, new JsResult(1));
    }
}
