/*
 * Shares the page's address through the app's share panel as an H5 share. onResult picks the link,
 * builds ShareParams whose factory creates platform data for each share option on demand, starts a
 * ShareFlow with a ShareCallback tied to this handler, and then acknowledges the page.
 */
package app.webview.jsbridge;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.yxcorp.gifshow.model.SharePlatformData;

import app.share.ShareCallback;
import app.share.ShareFlow;
import app.share.builder.ShareBuilder;

/** Answers the page's share call: shares the page's text or address through the share panel. */
public class ShareHandler extends JsBridgeHandler<JsCallbackParams> {
    public final WebViewJsBridge bridge;

    public ShareHandler(WebViewJsBridge bridge, Activity activity, WebView webView) {
        super(activity, webView);
        this.bridge = bridge;
    }

    @Override
    public void onResult(JsCallbackParams params) {
        JsCallbackParams args = params != null ? params : new JsCallbackParams();
        Activity activity = getActivity();
        // mUrl wins unless it is null or empty. For example, mUrl null and mText "abc" gives the
        // link "abc".
        String link = TextUtils.isEmpty(args.mUrl) ? args.mText : args.mUrl;
        ShareBuilder.ShareParams shareParams = new ShareBuilder.ShareParams();
        shareParams.setShareType(ShareBuilder.ShareType.H5);
        shareParams.actionUri = link;
        // The lambda captures args and link, so every option it is called for gets the same title
        // and share URL in a new SharePlatformData.
        shareParams.platformDataFactory = option -> {
            SharePlatformData data = new SharePlatformData();
            data.mShareConfig = new SharePlatformData.ShareConfig();
            data.mShareConfig.mTitle = args.mTitle;
            data.mShareConfig.mShareUrl = link;
            return data;
        };
        // String.valueOf on a null link yields the text "null", so the builder never receives a
        // null string here.
        new ShareFlow(activity, new ShareBuilder.Default(activity, "H5", String.valueOf(link), shareParams),
                ShareFlow.ShareSection.SECTION_DEFAULT).start(new ShareCallback(this));
        // The acknowledgement is sent right after the flow starts, not when the share finishes.
        sendResult(args.mCallback, new JsResult(1));
    }
}
