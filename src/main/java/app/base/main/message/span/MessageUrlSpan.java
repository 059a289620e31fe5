/*
 * Makes a clickable span for a link in a chat message. A tap starts the web view activity on url
 * from the given activity.
 */
package app.base.main.message.span;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;

import com.yxcorp.gifshow.webview.KwaiWebViewActivity;

import app.framework.im.message.KwaiMessage;

/**
 * A link in a chat message: a tap opens it in the app's web view.
 */
public class MessageUrlSpan extends ClickableSpan {
    public final String url;
    public final Activity activity;
    /**
     * The shown text and the message are kept with the span, but onClick uses neither: it opens
     * url.
     */
    public final String shownUrl;
    public final KwaiMessage message;

    public MessageUrlSpan(String url, Activity activity, String shownUrl, KwaiMessage message) {
        this.url = url;
        this.activity = activity;
        this.shownUrl = shownUrl;
        this.message = message;
    }

    @Override
    public void onClick(View widget) {
        KwaiWebViewActivity.start(activity, url);
    }
}
