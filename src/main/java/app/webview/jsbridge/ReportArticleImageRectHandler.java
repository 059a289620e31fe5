package app.webview.jsbridge;

import app.event.ArticleImageClickEvent;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.webkit.WebView;
import app.log.ClientLogger;

/**
 * Answers the page's reportArticleImageRect call (a picture of an article tapped: its index and its
 * rectangle in dp, {"index", "left", "top", "right", "bottom"}): posts it as an ArticleImageClickEvent
 * of the page's activity, and acknowledges it.
 */
public class ReportArticleImageRectHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public ReportArticleImageRectHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        ClientLogger.logCustomEvent("reportArticleImageRect", String.valueOf(args.mData));
        if (activity != null && args.mData != null && args.mData.isJsonObject()) {
            com.google.gson.JsonObject rect = args.mData.getAsJsonObject();
            EventBus.getDefault().post(new ArticleImageClickEvent(activity.hashCode(), rect.get("index").getAsInt(),
                    rect.get("left").getAsInt(), rect.get("top").getAsInt(), rect.get("right").getAsInt(),
                    rect.get("bottom").getAsInt()));
        }
        sendResult(args.mCallback, new JsResult(1));
    }
}
