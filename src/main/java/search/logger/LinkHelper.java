package search.logger;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yxcorp.gifshow.image.KwaiImageView;
import com.yxcorp.gifshow.webview.KwaiWebViewActivity;
import com.yxcorp.plugin.search.entity.SearchItem;

import app.framework.router.UriRouter;
import app.log.ClientLogger;
import app.singleton.SingletonRegistry;

/**
 * The logs of a search card and its sub-cards (shown or tapped), their live pendant's fields, the
 * look of a card's button, and the links a card opens.
 */
public final class LinkHelper {
    private LinkHelper() {
    }

    public static void logSubcard(boolean show, Object page, SearchItem item, Object card, String name) {
        ClientLogger.logEvent(show ? "search_subcard_show" : "search_subcard_click", name, item.mPosition, item.mSessionId);
    }

    public static void logSubcardElement(boolean show, Object page, SearchItem item, String name, Object element, JsonObject params) {
        ClientLogger.logEvent(show ? "search_subcard_show" : "search_subcard_click", name, item.mPosition, String.valueOf(params));
    }

    /** The live pendant's fields: live_id, author_id and position, those that are set. */
    public static JsonObject buildLiveParams(String liveId, String authorId, int position) {
        JsonObject params = new JsonObject();
        if (liveId != null) {
            params.addProperty("live_id", liveId);
        }
        if (authorId != null) {
            params.addProperty("author_id", authorId);
        }
        params.addProperty("position", position);
        return params;
    }

    public static void logCardEvent(boolean show, Object page, SearchItem item, Object card, String name) {
        logSubcard(show, page, item, card, name);
    }

    public static void logCardEvent(boolean show, Object page, SearchItem item, Object card, String name, JsonObject params) {
        logSubcardElement(show, page, item, name, card, params);
    }

    /**
     * Gives a card's button its look: style 3 is the accent button (accent background, white text);
     * an icon resource (not -1) shows before the text when showIcon.
     */
    public static void applyButtonStyle(View button, KwaiImageView icon, TextView text, int style, int iconRes, boolean showIcon) {
        if (style == 3) {
            button.setBackgroundColor(0xFFFE3666);
            text.setTextColor(0xFFFFFFFF);
        }
        if (iconRes != -1) {
            icon.setImageResource(iconRes);
            icon.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        }
    }

    /** Opens a web address in the app's web page, the app's own link on its screen. */
    public static void openUrl(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            KwaiWebViewActivity.start(activity, url);
            return;
        }
        Intent intent = SingletonRegistry.get(UriRouter.class).createIntent(activity, Uri.parse(url));
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
